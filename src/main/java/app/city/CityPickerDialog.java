/*
 * Shows three linked wheels for province, city and district over one shared list of Province
 * objects. The constructor fills the province wheel and calls showProvince(0), which refills the
 * city wheel and then, through showCity, the district wheel. onPicked repeats that chain when the
 * province or city wheel settles; the district wheel has no picker listener, so it never refills
 * anything. setSelected drives the same chain from names, and onClick reads the three picked
 * positions back out of the adapters to build the listener's arguments. The adapters always hold
 * fresh copies of the model lists, never the lists themselves.
 */
package app.city;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualerel.common.R;
import com.qualerel.common.views.PickerLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.dialog.DialogBuilder;
import app.viewpager.BaseRecyclerAdapter;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

/**
 * Picks a province, a city of it and a district of that city on three wheels; turning a wheel
 * refills the ones right of it. Save hands the three picked places to the listener.
 */
public final class CityPickerDialog extends DialogBuilder<CityPickerDialog> implements PickerLayoutManager.OnPickerListener {

    /**
     * Told the picked province, city and district.
     */
    public interface OnCityPickListener {
        /**
         * Called on save with the item under each wheel; city and county are blank new objects
         * when their wheel is empty, never null.
         */
        void onCityPicked(Province province, City city, County county);
    }

    /**
     * Never null: a null constructor argument becomes an empty list, and with no provinces save
     * reports nothing.
     */
    private final List<Province> provinces;
    private final RecyclerView provinceView;
    private final RecyclerView cityView;
    private final RecyclerView countyView;
    private final AreaAdapter provinceAdapter;
    private final AreaAdapter cityAdapter;
    private final AreaAdapter countyAdapter;
    private final PickerLayoutManager provinceManager;
    private final PickerLayoutManager cityManager;
    private final PickerLayoutManager countyManager;
    /**
     * Null until setListener is called; while it is null, save returns without reporting a pick.
     */
    private OnCityPickListener listener;

    public CityPickerDialog(Context context, List<Province> provinces) {
        super(context);
        // Replacing null here lets every later size check and the isEmpty check in onClick run
        // without null guards.
        this.provinces = provinces == null ? Collections.<Province>emptyList() : provinces;
        setCustomView(R.layout.dialog_city_picker);
        provinceView = findViewById(R.id.rv_province);
        cityView = findViewById(R.id.rv_city);
        countyView = findViewById(R.id.rv_county);
        provinceAdapter = new AreaAdapter(context);
        cityAdapter = new AreaAdapter(context);
        countyAdapter = new AreaAdapter(context);
        provinceManager = new PickerLayoutManager.Builder(context).setOnPickerListener(this).build();
        cityManager = new PickerLayoutManager.Builder(context).setOnPickerListener(this).build();
        // No picker listener, so settling the district wheel refills nothing.
        countyManager = new PickerLayoutManager.Builder(context).build();
        provinceView.setLayoutManager(provinceManager);
        cityView.setLayoutManager(cityManager);
        countyView.setLayoutManager(countyManager);
        provinceView.setAdapter(provinceAdapter);
        cityView.setAdapter(cityAdapter);
        countyView.setAdapter(countyAdapter);
        // Copied into a list of Object because the adapter holds any kind of place; each row shows
        // String.valueOf of its item.
        provinceAdapter.setData(new ArrayList<Object>(this.provinces));
        // Index 0 fills the city and district wheels with the first province's places, or leaves
        // them empty when there are no provinces.
        showProvince(0);
    }

    /**
     * Turns the wheels to these names; a name not found leaves its wheel (and the ones right of
     * it) on the first entry.
     */
    public CityPickerDialog setSelected(String province, String city, String district) {
        // A name that is not found gives 0, so an unknown province also resets the city and
        // district wheels to their first entries. For example, a province found at 3 and an
        // unknown city give p=3 and c=0, and the district wheel stays at 0.
        int p = indexOf(new ArrayList<Object>(provinces), province);
        showProvince(p);
        provinceView.scrollToPosition(p);
        // Guards the empty-provinces case, where p is 0 but there is no element 0.
        if (p < provinces.size()) {
            List<City> cities = provinces.get(p).getCities();
            int c = indexOf(new ArrayList<Object>(cities), city);
            // showCity scrolls the district wheel back to 0, so the district scroll below must
            // come after it to have the last word.
            showCity(p, c);
            cityView.scrollToPosition(c);
            if (c < cities.size()) {
                countyView.scrollToPosition(indexOf(new ArrayList<Object>(cities.get(c).getCounties()), district));
            }
        }
        return this;
    }

    public CityPickerDialog setListener(OnCityPickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * When the province wheel settles, both wheels to its right are rebuilt. When the city wheel
     * settles, only the districts are rebuilt, and the province comes from the province manager's
     * current pick.
     */
    @Override
    public void onPicked(RecyclerView recyclerView, int position) {
        if (recyclerView == provinceView) {
            showProvince(position);
        } else if (recyclerView == cityView) {
            showCity(provinceManager.getPickedPosition(), position);
        }
    }

    /**
     * An index past the end, or a province without cities, falls back to an empty city list; the
     * city and district wheels then both start at their first entry.
     */
    private void showProvince(int index) {
        List<City> cities = index < provinces.size() && provinces.get(index).getCities() != null
                ? provinces.get(index).getCities() : Collections.<City>emptyList();
        cityAdapter.setData(new ArrayList<Object>(cities));
        cityView.scrollToPosition(0);
        showCity(index, 0);
    }

    /**
     * Each guard yields an empty district list instead of throwing: an index past the end, null
     * cities, a city index past the end, or null counties.
     */
    private void showCity(int provinceIndex, int cityIndex) {
        List<County> counties = Collections.emptyList();
        if (provinceIndex < provinces.size()) {
            List<City> cities = provinces.get(provinceIndex).getCities();
            if (cities != null && cityIndex < cities.size() && cities.get(cityIndex).getCounties() != null) {
                counties = cities.get(cityIndex).getCounties();
            }
        }
        countyAdapter.setData(new ArrayList<Object>(counties));
        countyView.scrollToPosition(0);
    }

    /**
     * Matches against String.valueOf of each place, the same text the rows show, and returns the
     * first match. Null, empty or unmatched names give 0.
     */
    private static int indexOf(List<Object> areas, String name) {
        if (!TextUtils.isEmpty(name)) {
            for (int i = 0; i < areas.size(); i++) {
                if (name.equals(String.valueOf(areas.get(i)))) {
                    return i;
                }
            }
        }
        return 0;
    }

    @Override
    public void onClick(View v) {
        // autoDismiss is called for every click this builder receives, before the save check.
        autoDismiss();
        if (v.getId() != R.id.save || listener == null || provinces.isEmpty()) {
            return;
        }
        // Needs no empty guard: the method has already returned when provinces is empty, and the
        // province adapter was filled from that same list.
        Province province = (Province) provinceAdapter.getItem(provinceManager.getPickedPosition());
        // An empty wheel yields a fresh City or County rather than an item read from the adapter,
        // so the listener never gets null here.
        City city = cityAdapter.getItemCount() == 0 ? new City()
                : (City) cityAdapter.getItem(cityManager.getPickedPosition());
        County county = countyAdapter.getItemCount() == 0 ? new County()
                : (County) countyAdapter.getItem(countyManager.getPickedPosition());
        listener.onCityPicked(province, city, county);
    }

    /**
     * One wheel's rows: the names of its places.
     */
    private static final class AreaAdapter extends BaseRecyclerAdapter<Object> {

        AreaAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public AreaHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AreaHolder();
        }

        private final class AreaHolder extends BaseItemHolder {
            private final TextView nameView;

            AreaHolder() {
                super(R.layout.picker_item);
                nameView = findViewById(R.id.tv_picker_name);
            }

            @Override
            public void onBindView(int position) {
                // String.valueOf keeps a null item from throwing; indexOf matches names against
                // this same text.
                nameView.setText(String.valueOf(getItem(position)));
            }
        }
    }
}
