/*
 * Interface to a map marker implemented over Binder (it extends IInterface), so every call
 * declares RemoteException. It covers position, rotation, anchor, alpha, z-index, elevation,
 * visibility, info-window state and bounds, plus a tag and icon passed as ObjectWrapper. It also
 * offers identity through getId, getHashCode and isSameMarker, and removal.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public interface MarkerDelegate extends IInterface
{
	LatLng getPosition() throws RemoteException;
	
	String getId() throws RemoteException;

	void setPosition(LatLng position) throws RemoteException;

	void setRotation(float rotation) throws RemoteException;
	
	float getRotation() throws RemoteException;

	void setVisible(boolean visible) throws RemoteException;
	
	boolean isVisible() throws RemoteException;

	boolean isInfoWindowShown() throws RemoteException;

	void setInfoWindowShown(boolean infoWindowShown) throws RemoteException;

	/**
	 * Sets both anchor coordinates together, while only the v coordinate has a getter here.
	 */
	void setAnchor(float u, float v) throws RemoteException;

	float getAnchorV() throws RemoteException;

	void setAlpha(float alpha) throws RemoteException;
	
	float getAlpha() throws RemoteException;

	void setZIndex(float zIndex) throws RemoteException;
	
	float getZIndex() throws RemoteException;

	void setElevation(float elevation) throws RemoteException;
	
	float getElevation() throws RemoteException;

	/**
	 * The tag crosses the interface wrapped in an ObjectWrapper.
	 */
	void setTagWrapper(ObjectWrapper tag) throws RemoteException;
	
	ObjectWrapper getTagWrapper() throws RemoteException;

	int getHashCode() throws RemoteException;

	void setLatLngBounds(LatLngBounds bounds) throws RemoteException;
	
	LatLngBounds getLatLngBounds() throws RemoteException;

	void setIcon(ObjectWrapper target) throws RemoteException;

	/**
	 * Identity is compared through another delegate, because two proxies may refer to one marker.
	 */
	boolean isSameMarker(MarkerDelegate marker) throws RemoteException;

	void remove() throws RemoteException;
}
