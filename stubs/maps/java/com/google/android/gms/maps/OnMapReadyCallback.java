// Stand-in for Google Maps' OnMapReadyCallback: keeps what the app sets; renders nothing.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
