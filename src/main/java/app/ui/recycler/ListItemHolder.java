/*
 * AdapterView row base used by BindingBaseAdapter. The constructor keeps the ViewBinding and tags
 * its root view with the holder, so getView can find the holder again when the view is recycled.
 * The adapter calls setPosition and then setData, which stores the item and calls bindData.
 */
package app.ui.recycler;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * 带有ViewBinding 基类列表子项
 *
 * @param <T> 列表数据实体类
 * @param <M> ViewBinding
 *
 * */
public abstract class ListItemHolder<T, M extends ViewBinding> {
    public int position;
    public T data;
    public View rootView;
    public M binding;

    public ListItemHolder(M binding){
        this.binding = binding;
        rootView = binding.getRoot();
        rootView.setTag(this);
    }

    public int getPosition() {
        return position;
    }

    public View getRootView(){
        return rootView;
    }

    public void setData(T item){
        data = item;
        bindData(item);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * 将item实体类数据绑定到控件上
     * @param item 数据实体类
     * */
    public abstract void bindData(T item);


}
