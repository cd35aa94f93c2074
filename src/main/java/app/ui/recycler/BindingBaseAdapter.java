/*
 * BaseAdapter counterpart of BindingAdapter for AdapterView lists. It keeps the caller's
 * ArrayList, reports its size and items, and builds rows from a ViewBinding that subclasses
 * inflate and wrap in a ListItemHolder. getView reuses the holder stored as the tag of a recycled
 * view, sets its position and then its data, and returns the holder's root view.
 */
package app.ui.recycler;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;

public abstract class BindingBaseAdapter<T,M extends ViewBinding> extends BaseAdapter {
    public ArrayList<T> items;

    public BindingBaseAdapter(ArrayList<T> items) {
        this.items = items;
    }

    public void addItems(ArrayList<T> moreItems) {
        this.items.addAll(moreItems);
        notifyDataSetChanged();
    }

    public ArrayList<T> getItems(){
        return this.items;
    }

    public void replaceItems(ArrayList<T> newItems){
        this.items.clear();
        this.items.addAll(newItems);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids are not stable across inserts or removals.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemHolder<T,M> holder;
        // A fresh row is built only when no view is recycled. The tag is set by the ListItemHolder
        // constructor, and the cast assumes convertView came from this adapter.
        if(convertView == null){
            M binding = inflateBinding(parent);
            holder = createViewHolder(binding);

        }else{
            holder = (ListItemHolder<T,M>) convertView.getTag();
        }
        // Position is set before setData so that bindData can read getPosition.
        holder.setPosition(position);
        holder.setData(getItem(position));
        return holder.getRootView();
    }

    /**
     * 扩展ViewBinding 的时候需要重写
     * binding = XXXItemBinding.inflate(LayoutInflater.from(parent.getContext()));
     * */
    public abstract M inflateBinding(@NonNull ViewGroup parent);

    /**
     * 扩展ViewBinding 的时候需要重写
     * */
    public abstract ListItemHolder<T,M> createViewHolder(M binding);

}
