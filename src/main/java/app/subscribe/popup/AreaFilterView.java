/*
 * Lets the user choose subscription areas as provinces and cities and reports the choice through
 * the filter fragment's areaConfirm. bindData fills the province list and, when the subscribed
 * codes include "0", puts a 全国 (nationwide) province in front with its own one-item city list.
 * Clicking a province shows its cities from cityMap or fetches them through loadCities, which puts
 * an id-0 "all cities of this province" item at the front. City clicks keep that id-0 item and the
 * nationwide choice consistent. Confirm turns the flags of every loaded city list into
 * comma-joined ids and names. createView must run before bindData, because both rely on binding.
 */
package app.subscribe.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import app.ui.binding.AreaFilterBinding;
import app.subscribe.adapter2.CityAdapter;
import app.subscribe.adapter2.ProvinceAdapter;
import app.subscribe.callback.CityCodesCallback;
import app.toast.Logger;
import app.main.core.widget.BaseContentView;

import com.dorrelia.jyqzb.subscribe.entity.City;
import com.dorrelia.jyqzb.subscribe.entity.CityCodesByIdResponse;
import com.dorrelia.jyqzb.subscribe.entity.FilterSubscribeAddrcodesResponse;
import com.dorrelia.jyqzb.subscribe.entity.Province;
import com.dorrelia.jyqzb.subscribe.ui.BaseContainFilterFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class AreaFilterView extends BaseContentView<FilterSubscribeAddrcodesResponse>{
    public AreaFilterBinding binding;
    /**
     * Province id to its city list; each list starts with an id-0 item, and key 0 holds the single
     * 全国 city. Only provinces whose cities were loaded or cached appear here, so confirm sees
     * nothing of the others.
     */
    public HashMap<Integer, ArrayList<City>> cityMap;
    public ArrayList<Province> provinces;
    public CityAdapter cityAdapter;
    public ProvinceAdapter provinceAdapter;
    /**
     * These three lists live across confirms and are updated in place rather than rebuilt;
     * nationwide is stored as province id "0" with the name 全国.
     */
    public ArrayList<String> selectedCityIds = new ArrayList<>();
    public ArrayList<String> selectedProvinceIds = new ArrayList<>();
    public ArrayList<String> selectedCityNames = new ArrayList<>();
    public BaseContainFilterFragment filterFragment;
    public AreaFilterView(Context context, BaseContainFilterFragment filterFragment) {
        super(context);
        cityMap = new HashMap<>();
        this.filterFragment = filterFragment;
    }

    @Override
    public View createView() {
        // binding is created only here, so bindData and loadCities fail if this has not run first.
        binding = AreaFilterBinding.inflate(LayoutInflater.from(contextRef.get()));

        binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击了确定按钮
                if(cityMap.get(0) != null && cityMap.get(0).get(0).isSelect == true){
                    //全国被选中了
                    selectedCityIds.clear();
                    selectedProvinceIds.clear();
                    selectedCityNames.clear();

                    // After the clears, the result is province ids ["0"], no city ids and the name
                    // 全国.
                    if(selectedProvinceIds.contains("0") == false) selectedProvinceIds.add("0");
                    if(selectedCityNames.contains("全国") == false) selectedCityNames.add("全国");

                } else {
                    if(selectedCityNames.contains("全国")){
                        selectedCityNames.remove("全国");
                    }
                    // This relies on the id-0 item being first in each list, so isSelectBenSheng
                    // is known before that province's cities are visited. Example: key 11 with
                    // [all ✓, A, B] gives province "11", drops A and B from the city ids, and adds
                    // A and B to the names.
                    cityMap.forEach((key, value)->{
                        boolean isSelectBenSheng = false;//判断本省是否被选中
                        for(int i = 0; i < value.size(); i ++){
                            City city = value.get(i);
                            if(city.id == 0) {
                                //本省所有城市项
                                if(selectedProvinceIds.contains(key + "")){
                                    selectedProvinceIds.remove(key + "");
                                }
                                if(city.isSelect){
                                    selectedProvinceIds.add(key + "");
                                    isSelectBenSheng = true;
                                }
                            }
                            else{
                                //具体的市的信息
                                if(isSelectBenSheng){
                                    //本省被选中了 直接添加市名
                                    if(selectedCityIds.contains(city.id + "")){
                                        selectedCityIds.remove(city.id + "");
                                    }
                                    if(selectedCityNames.contains(city.name) == false){
                                        selectedCityNames.add(city.name);
                                    }
                                } else {

                                    if(city.isSelect){
                                        if(selectedCityIds.contains(city.id + "") == false){
                                            selectedCityIds.add(city.id + "");
                                        }

                                        if(selectedCityNames.contains(city.name) == false){
                                            selectedCityNames.add(city.name);
                                        }
                                    } else {
                                        if(selectedCityIds.contains(city.id + "")){
                                            selectedCityIds.remove(city.id + "");
                                        }

                                        if(selectedCityNames.contains(city.name)){
                                            selectedCityNames.remove(city.name);
                                        }
                                    }

                                }

                            }
                        }
                    });
                }


                //需要拼接 id 和 名称
                String provinceId = String.join(",", selectedProvinceIds);
                String cityId = String.join(",", selectedCityIds);
                String cityName = String.join(",", selectedCityNames);


                Logger.error("zhoubo 省", "省" + provinceId);
                Logger.error("zhoubo 市", "市" + cityId);
                Logger.error("zhoubo 显示", "显示" + cityName);

                // Arguments go in the order display names, city ids, province ids.
                filterFragment.areaConfirm(cityName, cityId, provinceId);
                dismiss();

            }
        });
        binding.lvProvince.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // While a province's cities load, other provinces wait, so each answer fills the
                // province it was asked for.
                if (binding.layoutLoading.getVisibility() == View.VISIBLE && binding.progressBar.getVisibility() == View.VISIBLE) {
                    // A failed load hides progressBar, so in the error state this guard lets a
                    // click through and the province is fetched again.
                    return;
                }
                Province item = provinces.get(position);
                // Only one province stays highlighted; the others are cleared below.
                item.isSelect = true;

                for(Province temp : provinces){
                    if(temp != item && temp.isSelect){
                        temp.isSelect = false;
                    }
                }
                provinceAdapter.notifyDataSetChanged();

                // A cached list is reused with its check flags intact; a missing or empty list
                // triggers a network load.
                ArrayList<City> current = cityMap.get(item.id);
                if(current != null && current.size() > 0){
                    binding.layoutLoading.setVisibility(View.GONE);
                    binding.lvCity.setVisibility(View.VISIBLE);
                    binding.progressBar.setVisibility(View.VISIBLE);
                    binding.tvLoading.setText("加载中...");

                    cityAdapter = new CityAdapter(current);
                    binding.lvCity.setAdapter(cityAdapter);
                } else {
                    loadCities(item.id);
                }
            }
        });

        binding.lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<City> cities = cityAdapter.getItems();
                City item = cities.get(position);
                // Each tap flips the flag, so a second tap unchecks the city.
                item.isSelect = !item.isSelect;

                if( item.id == 0 ){
                    //全选，其他所有需要同步
                    syncAllCitySelection(item, cities);
                } else {
                    // 检查是否所有单个市都被选中
                    boolean allSelected = isAllCitiesSelected(cities);
                    // The id-0 item is checked only when every real city is checked. Example: in
                    // [all, A ✓, B], checking B checks "all", and unchecking A later clears it
                    // again.
                    setAllCitiesSelected(cities, allSelected);
                }


                if(item.isSelect){
                    //全国比较特殊，因为在一级分类里面，所以需要直接修改其他的省 都不选中就好
                    if("全国".equals(item.name)){
                        // Choosing nationwide clears every other city in all loaded provinces,
                        // including their id-0 items; province highlights are left as they are.
                        cityMap.forEach((key, value)->{
                            for(City city : value){
                                if("全国".equals(city.name)) continue;
                                city.isSelect = false;
                            }
                        });
                    } else {
                        //去掉全国
                        ArrayList<City> first = cityMap.get(0);
                        // first is null when bindData added no nationwide entry, so this step is
                        // skipped.
                        if(first != null){
                            for(City city : first){
                                if("全国".equals(city.name)){
                                    city.isSelect = false;
                                    break;
                                }
                            }
                        }
                    }

                }

                // Only the visible list is redrawn; flags changed in other provinces show when
                // those provinces are opened again.
                cityAdapter.notifyDataSetChanged();

            }
        });

        return binding.getRoot();
    }

    public final void loadCities(int id) {

        binding.layoutLoading.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.tvLoading.setText("加载中...");
        binding.lvCity.setVisibility(View.GONE);

        // The callback stores the result under this call's id, whatever province is highlighted
        // when it arrives.
        filterFragment.loadCityData(id + "", new CityCodesCallback() {
            @Override
            public void onCityCodesLoaded(CityCodesByIdResponse response) {
                if(response.isSuccess() && response.arrayList != null && response.arrayList.size() > 0) {
                    binding.layoutLoading.setVisibility(View.GONE);
                    binding.lvCity.setVisibility(View.VISIBLE);
                    binding.progressBar.setVisibility(View.VISIBLE);
                    binding.tvLoading.setText("加载中...");

                    // This synthetic id-0 item is what the click and confirm handlers treat as
                    // "the whole province", and they need it at index 0.
                    City city = new City();
                    city.id = 0;
                    city.name = "本省所有城市";
                    response.arrayList.add(0, city);

                    cityMap.put(id, response.arrayList);
                    cityAdapter = new CityAdapter(response.arrayList);
                    binding.lvCity.setAdapter(cityAdapter);
                } else {
                    // Nothing is cached on failure, so the next click on the province calls
                    // loadCities again.
                    binding.layoutLoading.setVisibility(View.VISIBLE);
                    binding.lvCity.setVisibility(View.GONE);
                    binding.progressBar.setVisibility(View.GONE);
                    binding.tvLoading.setText("数据加载异常，点击省份重试!");
                }
            }
        });
    }

    // 检查是否所有单个市都被选中
    public boolean isAllCitiesSelected(ArrayList<City> cities) {
        // id-0 items are ignored, so a list with no real cities counts as fully selected.
        for (City city : cities) {
            if (city.id != 0 && !city.isSelect) {
                return false;
            }
        }
        return true;
    }

    // 同步所有其他市的选中状态
    public void syncAllCitySelection(City allCitiesItem, ArrayList<City> cities) {
        // Every item except the tapped one copies its flag; for the nationwide list, which has
        // only that item, nothing changes.
        for (City city : cities) {
            if (city == allCitiesItem) continue; // 跳过自身
            city.isSelect = allCitiesItem.isSelect;
        }
    }

    // 设置所有市的选中状态
    public void setAllCitiesSelected(ArrayList<City> cities, boolean selected) {
        // Only the first id-0 item is set; each list built here has exactly one.
        for (City city : cities) {
            if (city.id == 0) { // id为0是"所有城市"项
                city.isSelect = selected;
                break;
            }
        }
    }

    @Override
    public void bindData(FilterSubscribeAddrcodesResponse data) {
        // On failure or an empty list nothing is bound, and provinces and provinceAdapter stay
        // null.
        if(data.isSuccess() && data.dataList != null && data.dataList.size() > 0){
            provinces = data.dataList;
            // addrCode is comma-separated; for example "0,11" contains "0" and turns on the
            // nationwide entry.
            String[] ids = data.addrCode.split(",");
            boolean isAll =  false;
            for(int i = 0; i < ids.length; i ++){
                if(ids[i].equals("0")){
                    isAll = true;
                    break;
                }
            }

            if(isAll){
                //订阅地区是全国，那么需要在最前面添加一个东西 id 为0
                Province all = new Province();
                all.name = "全国";
                all.id = 0;

                // provinces is the response's own list, so the nationwide province is inserted
                // into it at index 0.
                provinces.add(0, all);
                ArrayList<City> allCities = new ArrayList<>();
                City city = new City();
                city.name = "全国";
                city.id = 0;
                allCities.add(city);
                // When nationwide is already chosen, the selections are seeded and its one-item
                // city list is shown at once without a click.
                if(data.isSelectQuqanGuo){
                    all.isSelect = true;
                    city.isSelect = true;
                    selectedCityNames.add("全国");
                    selectedProvinceIds.add("0");
                    binding.layoutLoading.setVisibility(View.GONE);
                    binding.lvCity.setVisibility(View.VISIBLE);
                    binding.progressBar.setVisibility(View.VISIBLE);
                    binding.tvLoading.setText("加载中...");

                    cityAdapter = new CityAdapter(allCities);
                    binding.lvCity.setAdapter(cityAdapter);
                }
                // Stored whether selected or not, so clicking the nationwide province always hits
                // the cache and never calls loadCities with 0.
                cityMap.put(0, allCities);
            }

            provinceAdapter = new ProvinceAdapter(provinces);
            binding.lvProvince.setAdapter(provinceAdapter);
        }
    }
}
