/*
 * Builds a popup whose grid lists provinces from a GetProvinceCodesResponse, with a nationwide
 * entry ("全国", id 0) at the front. Taps toggle entries and keep `selectedProvinces` in step.
 * Choosing the nationwide entry excludes every other entry, and choosing any other entry drops the
 * nationwide one. The confirm button joins the selection into comma-separated names and ids, hands
 * them to the owning BaseContainFilterFragment and dismisses the popup. createView must run before
 * bindData, because bindData writes into the binding that createView inflates.
 */
package app.subscribe.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.ui.binding.ProvinceFilterBinding;
import app.subscribe.adapter2.KeyAdapter;
import app.main.core.widget.BaseContentView;
import app.widget.GridSpacingDecoration;

import com.dorrelia.jyqzb.R;
import com.dorrelia.jyqzb.search.entity.GetProvinceCodesResponse;
import com.dorrelia.jyqzb.subscribe.entity.KeyItem;
import com.dorrelia.jyqzb.subscribe.entity.Province;
import com.dorrelia.jyqzb.subscribe.ui.BaseContainFilterFragment;
import app.ui.recycler.BindingAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProvinceFilterView extends BaseContentView<GetProvinceCodesResponse> {

    /**
     * Inflated in createView and read by bindData and both click handlers, so it is null until
     * createView has run.
     */
    public ProvinceFilterBinding binding;

    /**
     * Shared state: the grid click handler edits this list and the confirm button reads it.
     * bindData never resets it, so a selection survives a rebind.
     */
    public ArrayList<Province> selectedProvinces = new ArrayList<>();

    public BaseContainFilterFragment filterFragment;

    public ProvinceFilterView(Context context, BaseContainFilterFragment filterFragment) {
        super(context);
        this.filterFragment = filterFragment;
    }

    @Override
    public View createView() {
        binding = ProvinceFilterBinding.inflate(LayoutInflater.from(contextRef.get()));

        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: two selected provinces with names A and B and ids 11 and 12 give "A,B"
                // and "11,12" once the trailing comma is cut. An empty selection sends two empty
                // strings.
                String provinceNames = "";
                String provinceIds = "";
                for (Province province : selectedProvinces) {
                    provinceNames += province.name + ",";
                    provinceIds += province.id + ",";
                }
                // Only a non-empty string has a trailing comma to drop, so the empty case skips
                // substring and stays "".
                if (!TextUtils.isEmpty(provinceNames)) {
                    provinceNames = provinceNames.substring(0, provinceNames.length() - 1);
                }
                if (!TextUtils.isEmpty(provinceIds)) {
                    provinceIds = provinceIds.substring(0, provinceIds.length() - 1);
                }
                filterFragment.productConfirm(provinceNames, provinceIds);
                dismiss();
            }
        });
        return binding.getRoot();
    }

    @Override
    public void bindData(GetProvinceCodesResponse response) {
        if (response.isSuccess()) {
            if (response.arrayList != null && response.arrayList.size() > 0) {

                ArrayList<KeyItem> keyItems = new ArrayList<>();

                // The nationwide entry is inserted into response.arrayList itself at index 0. This
                // keeps each grid position equal to its index in both keyItems and
                // response.arrayList, which the click handler relies on when it maps a position
                // back to a Province.
                Province all = new Province();
                all.name = "全国";
                all.id = 0;
                response.arrayList.add(0, all);

                for (Province province : response.arrayList) {
                    keyItems.add(new KeyItem(province.name));
                }

                KeyAdapter adapter = new KeyAdapter(keyItems);

                adapter.setItemClickListener(new BindingAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {

                        KeyItem keyItem = keyItems.get(position);
                        // The flag is flipped first, and the branches below act on the new state.
                        keyItem.isSelect=!keyItem.isSelect;

                        if (keyItem.isSelect)  {

                            // The name check guards against adding a province that the list
                            // already holds.
                            if (!isProvinceSelected(selectedProvinces, keyItem)) {

                                // Example: with the provinces at positions 3 and 5 selected,
                                // tapping position 0 clears both and leaves only the nationwide
                                // entry, so the count is 1. Tapping position 2 next removes the
                                // nationwide entry and adds position 2, and the count stays 1.
                                if (position==0) {
                                    selectedProvinces.clear();
                                    for (KeyItem modelItem : keyItems) {
                                        modelItem.isSelect=false;
                                    }
                                    keyItems.get(0).isSelect=true;
                                }else{
                                    selectedProvinces.remove(response.arrayList.get(0));
                                    keyItems.get(0).isSelect=false;
                                }

                                selectedProvinces.add(response.arrayList.get(position));
                            }
                        }else{
                            if (isProvinceSelected(selectedProvinces, keyItem)) {
                                selectedProvinces.remove(response.arrayList.get(position));
                            }
                        }

                        // A full refresh is used because a single tap can change the select flag
                        // of many items, as in the nationwide case.
                        adapter.notifyDataSetChanged();

                        binding.titleText.setText("选择地区(已选" + selectedProvinces.size() + "个)");
                    }
                });
                binding.recyclerView.setAdapter(adapter);

                // Three columns per row.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(contextRef.get(), 3);
                binding.recyclerView.setLayoutManager(gridLayoutManager);

                // 设置每项之间的间距
                if (binding.recyclerView.getItemDecorationCount() == 0) {
                    // The enclosing check adds the spacing decoration only when none exists, so
                    // calling bindData again does not stack extra spacing.
                    GridSpacingDecoration itemDecoration = new GridSpacingDecoration(50, 50, contextRef.get().getColor(R.color.color_FFFFFF));
                    binding.recyclerView.addItemDecoration(itemDecoration);
                }
            }
        }
    }

    /**
     * Matching is by name only, not by id or object identity. An empty list returns false.
     */
    public final boolean isProvinceSelected(List<Province> list, KeyItem item) {
        boolean selected = false;
        for (Province province : list) {
            if (province.name.equals(item.name)) {
                selected = true;
                break;
            }
        }
        return selected;
    }
}
