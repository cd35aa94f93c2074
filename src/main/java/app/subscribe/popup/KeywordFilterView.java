/*
 * Shows the subscribed keywords in a three-column grid for multiple choice and sends the chosen
 * names, comma-joined, to the filter fragment's productConfirm. bindData splits the
 * comma-separated keyword string into items, and each click flips an item and keeps
 * selectedKeywords in step. Confirm reads only selectedKeywords, so the order of the names follows
 * the order of the clicks, not the grid. createView must run before bindData.
 */
package app.subscribe.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.subscribe.adapter2.KeyAdapter;
import app.ui.binding.ProductPopupBinding;
import app.ui.recycler.BindingAdapter;
import app.main.core.widget.BaseContentView;
import app.widget.GridSpacingDecoration;

import com.dorrelia.jyqzb.R;
import com.dorrelia.jyqzb.subscribe.entity.GetSubscribeKeywordsResponse;
import com.dorrelia.jyqzb.subscribe.entity.KeyItem;
import com.dorrelia.jyqzb.subscribe.ui.BaseContainFilterFragment;

import java.util.ArrayList;
import java.util.Iterator;

public class KeywordFilterView extends BaseContentView<GetSubscribeKeywordsResponse>{
    public ProductPopupBinding binding;
    public BaseContainFilterFragment filterFragment;
    /**
     * Holds each checked item once, in the order it was checked; confirm builds its result from
     * this list alone.
     */
    public ArrayList<KeyItem> selectedKeywords = new ArrayList<>();
    public KeywordFilterView(Context context, BaseContainFilterFragment filterFragment) {
        super(context);
        this.filterFragment = filterFragment;
    }

    @Override
    public View createView() {
        binding = ProductPopupBinding.inflate(LayoutInflater.from(contextRef.get()));
        binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: checked "a" then "b" builds "a,b," and the trim gives "a,b"; with
                // nothing checked the result stays "".
                String result = "";
                Iterator<KeyItem> iterator = selectedKeywords.iterator();
                while(iterator.hasNext()){
                    KeyItem item = iterator.next();
                    result += (item.name + ",");
                }

                if(!TextUtils.isEmpty(result)){
                    result = result.substring(0, result.length() - 1);
                }

                // The same comma-joined names are passed as both arguments.
                filterFragment.productConfirm(result, result);
                dismiss();

            }
        });
        return binding.getRoot();
    }

    @Override
    public void bindData(GetSubscribeKeywordsResponse data) {
        // Choices belong to the items bound before; the new items start unchecked.
        selectedKeywords.clear();
        if(data.isSuccess() && !TextUtils.isEmpty(data.keyword)){
            //处理关键字
            String[] keywords = data.keyword.split(",");
            ArrayList<KeyItem> keywordItems = new ArrayList<>();
            for(int i = 0; i < keywords.length; i ++){
                String item = keywords[i];
                KeyItem keyItem = new KeyItem(item);
                keywordItems.add(keyItem);
            }
            KeyAdapter adapter = new KeyAdapter(keywordItems);
            adapter.setItemClickListener(new BindingAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    KeyItem keyItem = keywordItems.get(position);
                    keyItem.isSelect = !keyItem.isSelect;
                    if(keyItem.isSelect){
                        //点击了
                        if(!selectedKeywords.contains(keyItem)){
                            selectedKeywords.add(keyItem);
                        }
                    } else {
                        if(selectedKeywords.contains(keyItem)){
                            selectedKeywords.remove(keyItem);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            });
            binding.rvKeyword.setAdapter(adapter);
            GridLayoutManager layoutManager = new GridLayoutManager(contextRef.get(), 3);
            binding.rvKeyword.setLayoutManager(layoutManager);
            // The spacing decoration is added only once, even when bindData rebinds the same
            // RecyclerView.
            if (binding.rvKeyword.getItemDecorationCount() == 0) {
                // 设置横向、纵向间距
                GridSpacingDecoration decoration = new GridSpacingDecoration(50, 50, contextRef.get().getColor(R.color.color_FFFFFF));
                binding.rvKeyword.addItemDecoration(decoration);
            }
        }
    }
}
