/*
 * Shows a three-column grid of Position entries in a dialog and tracks which one the user taps.
 * Callers may set a preselected entry with setSelectedPosition, then call setItems, which marks
 * matching items, builds a new adapter over the caller's list and attaches it. A tap sets
 * clickedPosition, marks that item, clears every item with a different name and redraws the list.
 * Selection lives in each item's isSelect flag, so the caller's list is changed in place.
 */
package app.member.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import app.member.adapter.PositionAdapter;
import app.ui.binding.DialogSelectPositionBinding;
import app.ui.recycler.BindingAdapter;
import app.widget.BaseDialog;
import app.widget.GridSpacingDecoration;

import com.dorrelia.jyqzb.R;
import com.dorrelia.jyqzb.member.entitty.Position;

import java.util.ArrayList;

public class PositionPopup extends BaseDialog {
    public DialogSelectPositionBinding binding;

    public PositionAdapter adapter;
    public Position selectedPosition;
    public Position clickedPosition;
    /**
     * Guards the spacing decoration so repeated setItems calls add it only once; RecyclerView
     * applies every decoration added to it, so adding it again would stack the spacing.
     */
    public boolean initialized = false;

    public PositionPopup(@NonNull Context context) {
        super(context);

        // Inflated here so that createView, which dereferences binding, can return its root
        // whenever it is called.
        binding = DialogSelectPositionBinding.inflate(getLayoutInflater());
    }

    @Override
    public View createView() {
        return binding.getRoot();
    }

    /**
     * Clears isSelect on every item whose name differs from selected. Items with the same name keep
     * their flag, so entries sharing a name stay selected together. Every item's positionName must
     * be non-null.
     */
    public final void clearOtherSelections(Position selected, ArrayList<Position> items) {
        // selected must be non-null, since the loop reads its name for every item.
        for (Position e : items) {
            if (e.positionName.equals(selected.positionName)) {
                // 选中值；
            }
            else {
                // 不选中；
                if (e.isSelect) {
                    e.isSelect = false;
                }
            }
        }
    }

    /**
     * adapter is null until setItems runs, so calling refresh first throws.
     */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    public void setItems(final ArrayList<Position> items) {
        if (selectedPosition != null) {
            // A code of 0 skips preselection. Otherwise every item with a matching name is marked:
            // for a selected name A over items A, B, A, the first and third are marked. Flags
            // already set are never cleared here, and setSelectedPosition must come before this
            // call to have any effect.
            if (selectedPosition.code != 0) {
                for (Position e : items) {
                    if (selectedPosition.positionName.equals(e.positionName)) {
                        e.isSelect = true;
                    }
                }
            }
        }

        adapter = new PositionAdapter(items);
        adapter.setItemClickListener(new BindingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                clickedPosition = items.get(position);
                clickedPosition.isSelect = true;
                clearOtherSelections(clickedPosition, items);
                adapter.notifyDataSetChanged();
            }
        });

        binding.positionList.setAdapter(adapter);

        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        binding.positionList.setLayoutManager(layoutManager);

        if (!initialized) {
            GridSpacingDecoration gridSpacingDecoration = new GridSpacingDecoration(50, 50, context.getColor(R.color.color_FFFFFF));
            binding.positionList.addItemDecoration(gridSpacingDecoration);
            initialized = true;
        }
    }

    public void setSelectedPosition(Position selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
