/*
 * Plain RecyclerView holder that wraps any view together with a Context and has no binding logic;
 * LoadMoreAdapter uses it for its footer rows. create is a static shortcut for the constructor,
 * and views starts as an empty SparseArray keyed by int.
 */
package app.ui.recycler;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CommonViewHolder extends RecyclerView.ViewHolder{
    public Context context;
    public View rootView;
    public SparseArray<View> views;
    public CommonViewHolder(Context context,View itemView) {
        super(itemView);
        this.context = context;
        rootView = itemView;
        views = new SparseArray<>();
    }
    public static CommonViewHolder create(Context context,View item){
        return new CommonViewHolder(context,item);
    }
}
