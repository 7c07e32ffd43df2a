/*
 * Shows a small card for one map place and reports taps on it to the host activity. The place
 * index comes from the fragment arguments: onCreateView reads it, onViewCreated shows it in a
 * placeholder title, and onResume reads it again and replaces the title with the place's title
 * from DatabaseHandler when one is found. The host activity must implement
 * MapInfoFragmentListener, which receives the index on each click.
 */
package se.draverex.historylib.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import se.draverex.historylib.R;
import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.listeners.MapInfoFragmentListener;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

/**
 * A simple {@link Fragment} subclass.
 */
public class MapInfoFragment extends androidx.fragment.app.Fragment implements View.OnClickListener {
    private static final String TAG = MapInfoFragment.class.getSimpleName();

    private TextView title = null;
    private ImageView imageView = null;

    /**
     * Place index taken from the arguments; it is 0 when the key is absent, since getInt defaults
     * to 0.
     */
    public int mPlaceIndex;

    private MapInfoFragmentListener mapInfoFragmentListener;
    private Place place;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // The cast fails at attach time when the activity does not implement the listener,
            // instead of at the first click.
            mapInfoFragmentListener = (MapInfoFragmentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement MapInfoFragmentListener");
        }
    }

    @Override
    public void onClick(View view) {
        mapInfoFragmentListener.onMapInfoFragmentClick(mPlaceIndex);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Bundle bundle = this.getArguments();
        // Read here so that onViewCreated, which runs next, can show the index in the placeholder
        // title.
        mPlaceIndex = bundle.getInt("se.history.hitorylib.KEY_POI_ID");

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.map_info_view, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d(TAG, "onResume!");

        // Get the the selected places id
        Bundle bundle = this.getArguments();
        mPlaceIndex = bundle.getInt("se.history.hitorylib.KEY_POI_ID");

        // Map the selected id to the place object
        place = DatabaseHandler.getInstance().getPlace(mPlaceIndex);

        // When no place matches the index, the placeholder title stays.
        if (place != null) {
            title.setText(place.getTitle());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        title = view.findViewById(R.id.map_info_view_title);
        imageView = view.findViewById(R.id.map_info_view_image_view);
        title.setText("place id " + mPlaceIndex);
        // Tints the image fully opaque white.
        imageView.setColorFilter(Color.argb(255, 255, 255, 255));

        // The whole card is the click target and reports mPlaceIndex to the listener.
        view.setOnClickListener(this);
    }
}
