package com.lorriza.maskparty.social;

import android.location.Address;
import android.location.Geocoder;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The device's geocoding service for tests: every position lies in {@link #city}. */
@Implements(Geocoder.class)
public class CityGeocoder {
    static String city = "北京市";

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        Address a = new Address(Locale.CHINA);
        a.setLatitude(latitude);
        a.setLongitude(longitude);
        a.setLocality(city);
        return Collections.singletonList(a);
    }
}
