/*
 * Generic RecyclerView adapter base that keeps a caller-supplied ArrayList and hands row creation
 * to subclasses. onCreateViewHolder asks inflateBinding for a ViewBinding and createViewHolder to
 * wrap it. onBindViewHolder passes the item at the position to the holder's setData. Item taps are
 * forwarded as adapter positions to an optional OnItemClickListener, and addItems and replaceItems
 * change the list in place before refreshing every row.
 */
package app.ui.recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;

public abstract class BindingAdapter<T,M extends ViewBinding> extends RecyclerView.Adapter<BindingViewHolder> {
    public ArrayList<T> items;
    public OnItemClickListener itemClickListener;

    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        M binding = inflateBinding(parent);
        return createViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder holder, int position) {
        holder.setData(items.get(position));
        // A new listener is set on each bind. It reads the holder's adapter position at tap time,
        // so it reports the row's current slot rather than the bound one, and it may pass
        // RecyclerView.NO_POSITION (-1) if the row was removed before the next layout.
        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemClickListener!=null){
                    itemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }



    /**
     * The list is kept by reference, not copied, so later changes through addItems or replaceItems
     * also change the caller's list. It must not be null, because getItemCount calls size on it.
     */
    public BindingAdapter(ArrayList<T> items) {
        this.items = items;
    }


    public void addItems(ArrayList<T> moreItems) {
        this.items.addAll(moreItems);
        notifyDataSetChanged();
    }

    public ArrayList<T> getItems(){
        return this.items;
    }

    /**
     * The list is cleared before adding, so passing the adapter's own list leaves it empty.
     */
    public void replaceItems(ArrayList<T> newItems){
        this.items.clear();
        this.items.addAll(newItems);
        notifyDataSetChanged();
    }

    /**
     * 扩展ViewBinding 的时候需要重写
     * binding = XXXItemBinding.inflate(LayoutInflater.from(parent.getContext()));
     * */
    public abstract M inflateBinding(@NonNull ViewGroup parent);

    /**
     * 扩展ViewBinding 的时候需要重写
     * */
    public abstract BindingViewHolder<T,M> createViewHolder(M binding);

    public void setItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
