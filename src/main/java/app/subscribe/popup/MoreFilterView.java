/*
 * Shows groups of extra filters from FilterListResponse and, on confirm, sends the filter
 * fragment's moreConfirm a display string plus a map of request parameters. The adapter's listener
 * records each group the first time one of its items is selected. collectSelection then reads the
 * checked items of those groups, building one comma-joined code value per group and one
 * comma-joined name string across all groups.
 */
package app.subscribe.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import app.subscribe.adapter2.FilterGroupAdapter;
import app.ui.binding.MoreFilterPopupBinding;
import app.main.core.widget.BaseContentView;

import com.dorrelia.jyqzb.subscribe.entity.FilterGroup;
import com.dorrelia.jyqzb.subscribe.entity.FilterItem;
import com.dorrelia.jyqzb.subscribe.entity.FilterListResponse;
import com.dorrelia.jyqzb.subscribe.ui.BaseContainFilterFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class MoreFilterView extends BaseContentView<FilterListResponse>{
    public MoreFilterPopupBinding binding;
    public BaseContainFilterFragment filterFragment;

    /**
     * Groups in which an item was ever selected, each held once; a group stays here even after all
     * its items are unchecked.
     */
    public ArrayList<FilterGroup> selectedGroups = new ArrayList<>();

    /**
     * Written by collectSelection, so it only reflects the current choice after that method has
     * run.
     */
    public String selectedNames;
    public MoreFilterView(Context context, BaseContainFilterFragment filterFragment) {
        super(context);
        this.filterFragment = filterFragment;
    }

    @Override
    public View createView() {
        binding = MoreFilterPopupBinding.inflate(LayoutInflater.from(contextRef.get()));
        binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // collectSelection also rebuilds selectedNames, so it must run before
                // selectedNames is passed on.
                HashMap<String, String> selects = collectSelection();
                filterFragment.moreConfirm(selectedNames, selects);
                dismiss();
            }
        });
        return binding.getRoot();
    }

    public HashMap<String, String> collectSelection(){
        //返回map，其中名称是参数名称，value是参数值， value一般是以逗号分隔的
        selectedNames = "";
        HashMap<String, String> result = new HashMap<>();
        for(FilterGroup group : selectedGroups){
            String value = "";
            for(int i = 0; i < group.dateList.size(); i ++){
                FilterItem item = group.dateList.get(i);
                if(item.isSelect){
                    // Example: with items coded 1 and 3 checked, value becomes "1,3," before the
                    // trim and "1,3" after it.
                    value += (item.code + ",");
                    selectedNames += (item.name + ",");
                }
            }
            if(!TextUtils.isEmpty(value)){
                value = value.substring(0, value.length() - 1);
            }

            // Groups whose items were all unchecked again give "" and are left out of the map.
            if(!TextUtils.isEmpty(value)){
                result.put(group.parameterName, value);
            }
        }

        if(!TextUtils.isEmpty(selectedNames)){
            selectedNames = selectedNames.substring(0, selectedNames.length() - 1);
        }
        return result;

    }

    @Override
    public void bindData(FilterListResponse data) {
        if(data.isSuccess()) {

            ArrayList<FilterGroup> filterArray = data.filterArray;
            FilterGroupAdapter adapter = new FilterGroupAdapter(filterArray);
            binding.rvFilter.setAdapter(adapter);
            adapter.setListener(new FilterGroupAdapter.OnFilterSelectedListener() {
                @Override
                public void onFilterSelected(FilterGroup group, FilterItem item) {
                    // indexOf stops a group from being recorded twice when several of its items
                    // are chosen.
                    int index = selectedGroups.indexOf(group);
                    if(index == -1){
                        selectedGroups.add(group);
                    }
                }
            });
        }
    }
}
