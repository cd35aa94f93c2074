/*
 * Shows one area card: a title plus a three-column grid of regions that the user toggles by
 * tapping. Each bind builds a new RegionAdapter over the item's own region list, and taps change
 * the Region objects in place, so the selection lives in the AreaItem data rather than in the
 * holder. An entry with id 0 acts as an all-option: tapping it copies its new state to every
 * entry, while tapping any other entry runs updateAllOption.
 */
package app.subscribe.adapter2;

import androidx.recyclerview.widget.GridLayoutManager;

import app.ui.binding.ListItemSelectAreaBinding;
import app.ui.recycler.BindingAdapter;
import app.ui.recycler.ListItemHolder;
import app.widget.GridSpacingDecoration;

import com.dorrelia.jyqzb.R;
import com.dorrelia.jyqzb.subscribe.entity.AreaItem;
import com.dorrelia.jyqzb.subscribe.entity.Region;

import java.util.ArrayList;

public class AreaViewHolder extends ListItemHolder<AreaItem, ListItemSelectAreaBinding> {

    /**
     * Told about the area and the tapped region after each toggle; may be null, and taps still
     * change the selection then.
     */
    public AreaAdapter.OnRegionSelectedListener listener;

    public AreaViewHolder(ListItemSelectAreaBinding viewBinding, AreaAdapter.OnRegionSelectedListener listener) {
        super(viewBinding);
        this.listener = listener;
    }

    @Override
    public void bindData(AreaItem item) {
        binding.areaTitleText.setText(item.regionName);
        final ArrayList<Region> regions = item.regionList;
        final RegionAdapter adapter = new RegionAdapter(regions);
        binding.areaList.setAdapter(adapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getRootView().getContext(), 3);
        binding.areaList.setLayoutManager(gridLayoutManager);
        // The holder is reused across binds, so the spacing decoration is added only the first
        // time; adding it on every bind would stack the spacing.
        if (binding.areaList.getItemDecorationCount() == 0) {
            GridSpacingDecoration itemDecoration = new GridSpacingDecoration(50, 50, getRootView().getContext().getColor(R.color.color_FFFFFF));
            binding.areaList.addItemDecoration(itemDecoration);
        }
        adapter.setItemClickListener(new BindingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Region region = regions.get(position);
                region.selected = !region.selected;
                if (region.id == 0) {
                    selectAllRegions(region, item.regionList);
                } else {
                    updateAllOption(region, item.regionList);
                }
                if (AreaViewHolder.this.listener != null) {
                    AreaViewHolder.this.listener.onRegionSelected(item, regions.get(position));
                }
                // A full refresh is needed because one tap can change the all-option and every
                // other cell, not only the tapped one.
                adapter.notifyDataSetChanged();
            }
        });
    }

    // Keeps the entry with id 0 in step with the state of the other entries
    public final void updateAllOption(Region changeRegion, ArrayList<Region> regions) {
        // Example with ids 0, 5 and 7, all unselected: tapping 7 leaves 5 unselected, so id 0
        // stays off; tapping 5 then switches id 0 on; tapping 7 again clears id 0. A list with no
        // id 0 entry is left as it is.
        if (!changeRegion.selected) {
            for(Region region : regions) {
                if (region.id == 0) {
                    region.selected = changeRegion.selected;
                    break;
                }
            }
        } else {
            boolean allSelected = true;
            for(Region region : regions) {
                if (region.id == 0) continue;
                if (!region.selected) {
                    allSelected = false;
                }
            }
            if (allSelected) {
                for(Region region : regions) {
                    if (region.id == 0) {
                        region.selected = allSelected;
                        break;
                    }
                }
            }
        }
    }

    public final void selectAllRegions(Region region, ArrayList<Region> regions) {
        for(Region r : regions) {
            r.selected = region.selected;
        }
    }
}
