/*
 * Turns broadcast intents from the indoor location service back into listener callbacks. onReceive
 * hands each intent to handleServiceIntent, which compares its action with the service's action
 * constants. For a match, it unpacks the extra that action carries: a serialized MockLocation, or
 * a heading, motion-type or geometry parcel. It then calls the matching callback, which a concrete
 * subclass implements. Intents with no matching action are printed and otherwise ignored.
 */
package com.galtanor.slutilities.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galtanor.slsdk.GeometryParcel;
import com.galtanor.slsdk.HeadingParcel;
import com.galtanor.slsdk.IndoorLocationListener;
import com.galtanor.slsdk.LocationEventHandler;
import com.galtanor.slsdk.MockLocation;
import com.galtanor.slsdk.MotionTypeParcel;

/**
 * Abstract class to handle the broadcasted intents produced by SLIndoorLocationService.
 */

public abstract class SLBroadcastReceiver extends BroadcastReceiver implements LocationEventHandler, IndoorLocationListener {

    /**
     * Returns true once an action has matched and its callback has run, and false for any action
     * outside the nine the service defines. It is public, so a subclass can also feed it intents
     * that arrive some other way.
     */
    public boolean handleServiceIntent(Intent in)
    {
        if(in.getAction().equals(SLIndoorLocationService.LOCATION_ACTION))
        {
            // The location is sent as a Serializable MockLocation, and it is split here into
            // position, direction and timestamp for the callback.
            MockLocation loc = (MockLocation) in.getSerializableExtra(SLIndoorLocationService.LOCATION_EXTRA);
            didUpdateLocation(loc.getPosition(), loc.getDirection(), loc.getTimestamp());
            return true;
        }
        if(in.getAction().equals(SLIndoorLocationService.HEADING_ACTION))
        {
            HeadingParcel headingObject = in.getParcelableExtra(SLIndoorLocationService.HEADING_EXTRA);
            didUpdateHeading(headingObject.getDegree(), headingObject.getDirection());
            return true;
        }
        if(in.getAction().equals(SLIndoorLocationService.FINISHED_LOADING_ACTION))
        {
            didFinishLoading();
            return true;
        }
        if(in.getAction().equals(SLIndoorLocationService.ERROR_ACTION))
        {
            // The message is passed on as it stands; Intent.getStringExtra gives null when the
            // extra is absent.
            didFail(in.getStringExtra(SLIndoorLocationService.ERROR_MESSAGE_EXTRA));
            return true;
        }
        if(in.getAction().equals(SLIndoorLocationService.MOTION_TYPE_ACTION))
        {
            MotionTypeParcel motionTypeObject = in.getParcelableExtra(SLIndoorLocationService.MOTION_TYPE_EXTRA);
            didUpdateMotionType(motionTypeObject.getMotionType());
            return true;
        }
        if(in.getAction().equals(SLIndoorLocationService.WIFI_NOT_ENABLED_ACTION))
        {
            wifiNotEnabled();
            return true;
        }
        if(in.getAction().equals(SLIndoorLocationService.BLUETOOTH_NOT_ENABLED_ACTION))
        {
            bluetoothNotEnabled();
            return true;
        }
        if(in.getAction().equals(SLIndoorLocationService.DID_ENTER_GEOMETRY_ACTION))
        {
            // Enter and leave events use the same GEOMETRY_EXTRA key, so only the action tells
            // them apart.
            GeometryParcel geometryObject = in.getParcelableExtra(SLIndoorLocationService.GEOMETRY_EXTRA);
            didEnterGeometry(geometryObject.getGeometry());
            return true;
        }
        if(in.getAction().equals(SLIndoorLocationService.DID_LEAVE_GEOMETRY_ACTION))
        {
            GeometryParcel geometryObject = in.getParcelableExtra(SLIndoorLocationService.GEOMETRY_EXTRA);
            didLeaveGeometry(geometryObject.getGeometry());
            return true;
        }
        return false;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        if (!handleServiceIntent(intent)) {
            // Unknown actions are only written to standard output; nothing is thrown and no
            // callback runs.
            System.out.println("Received unknown notification: " + intent.getAction());
        }
    }
}
