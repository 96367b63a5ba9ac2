// Stand-in for Google Maps' MapFragment (a platform android.app.Fragment, as the callers find it through Activity.getFragmentManager):
// holds one map stand-in, shows it with MapSurfaceView and hands it to getMapAsync callers on the main thread.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new MapSurfaceView(inflater.getContext(), map);
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }
}
