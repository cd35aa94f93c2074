/*
 * Base RecyclerView holder around a ViewBinding. The constructor stores the binding, uses its root
 * as the item view and tags the root with the holder. setData records the item before calling the
 * subclass's bindData, so bindData can rely on data already holding the same item.
 */
package app.ui.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public abstract class BindingViewHolder<T,M extends ViewBinding> extends RecyclerView.ViewHolder{
    public View rootView;
    public T data;
    public M binding;

    public BindingViewHolder(M binding) {
        super(binding.getRoot());
        this.binding = binding;
        rootView = binding.getRoot();
        rootView.setTag(this);
    }

    public View getRootView(){
        return rootView;
    }

    public void setData(T item){
        data = item;
        bindData(item);
    }

    /**
     * 将item实体类数据绑定到控件上
     * @param item 数据实体类
     */
    public abstract void bindData(T item);

}
