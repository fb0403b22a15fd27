/*
 * Gets one device location through the Tencent location SDK and reports it to a LocationCallback.
 * init builds the request and stores the listener, and startLocation registers this object for
 * updates on the main looper. Each update is turned into a LocationModelBean or a failure message.
 * The update then calls stopLocation, so each start gives a single result. The manager is static,
 * so it is shared by every instance.
 */
package location;

import android.os.Looper;
import android.util.Log;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.qualerel.common.CommonAppContext;
import com.qualerel.common.utils.locetion.LocationModelBean;

public class TencentLocationProvider implements LocationProvider, TencentLocationListener {

    /**
     * This field is static. When stopLocation nulls it in one instance, it is also null for every
     * other instance until a startLocation obtains it again.
     */
    protected static TencentLocationManager manager;
    protected TencentLocationRequest request;
    protected LocationCallback listener;


    public TencentLocationProvider() {
        // stopLocation sets the shared manager to null; startLocation obtains it again when
        // needed.
        manager = TencentLocationManager.getInstance(CommonAppContext.sInstance);
    }

    private LocationModelBean toLocationModel(TencentLocation location) {
        Log.i("地图", location.toString());
        LocationModelBean locationModelBean = new LocationModelBean();
        locationModelBean.setCity(location.getCity());
        locationModelBean.setProvince(location.getProvince());
        locationModelBean.setDistrict(location.getDistrict());
        locationModelBean.setDistrict(location.getDistrict());
        locationModelBean.setAddress(location.getAddress());
        locationModelBean.setLatitude(location.getLatitude());
        locationModelBean.setLongitude(location.getLongitude());
        locationModelBean.setPoiList(location.getPoiList());
        return locationModelBean;
    }

    @Override
    public void destroyLocation() {
        // This removes the listener but, unlike stopLocation, leaves the manager set.
        if (request != null && manager != null) {
            manager.removeUpdates(this);
        }
    }

    @Override
    public void init(LocationCallback listener) {
        // Each request asks for updates every 60000 ms (60 seconds), at admin area detail, with
        // GPS allowed. It must run before startLocation, which does nothing while request is null.
        request = TencentLocationRequest.create();
        request.setInterval(60000l);
        request.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_ADMIN_AREA);
        request.setAllowGPS(true);
        this.listener = listener;
    }


    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String res) {
        // Only ERROR_OK produces a model. Every other error code sends the same fixed failure
        // message and drops the error code and the res text.
        if (error == TencentLocation.ERROR_OK) {
            listener.locationSuccessful(toLocationModel(tencentLocation));
        } else {
            listener.locationFailure("定位失败");
        }
        // Stopping after the first result makes each startLocation deliver one callback, although
        // the request interval is 60 seconds.
        stopLocation();
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }

    @Override
    public void startLocation() {
        if (request != null) {
            if (manager == null) {
                manager = TencentLocationManager.getInstance(CommonAppContext.sInstance);
            }
            // Updates arrive on the main thread, so the listener's callbacks can touch views
            // directly.
            manager.requestLocationUpdates(request, this, Looper.getMainLooper());
        }
    }

    @Override
    public void stopLocation() {
        // After this runs once, manager is null until startLocation obtains it again.
        if (request != null && manager != null) {
            manager.removeUpdates(this);
            manager = null;
        }
    }

}
