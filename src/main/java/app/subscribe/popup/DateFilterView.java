/*
 * Lets the user pick either one preset period from a three-column grid or a custom range from two
 * date pickers, and hands the result to the filter fragment's dateConfirm. The two ways exclude
 * each other: checking a preset resets both date texts to their placeholders, and picking a date
 * unchecks the preset. Confirm checks that one complete choice exists, derives a name and code,
 * and passes the custom dates as strings, with "" in place of a placeholder. createView must run
 * before bindData, which uses binding.
 */
package app.subscribe.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.subscribe.adapter2.DateAdapter;
import app.toast.ToastUtil;
import app.ui.binding.DateFilterBinding;
import app.ui.recycler.BindingAdapter;
import app.main.core.widget.BaseContentView;
import app.widget.GridSpacingDecoration;

import com.dorrelia.jyqzb.R;
import com.dorrelia.jyqzb.subscribe.entity.DateItem;
import com.dorrelia.jyqzb.subscribe.ui.BaseContainFilterFragment;
import com.manu.mdatepicker.MDatePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DateFilterView extends BaseContentView<ArrayList<DateItem>> {

    public DateFilterBinding binding;

    /**
     * The preset currently checked, or null when none is checked; it is set in bindData and its
     * item click listener.
     */
    public DateItem selectedDate;
    public DateAdapter dateAdapter;
    public BaseContainFilterFragment filterFragment;

    public DateFilterView(Context context, BaseContainFilterFragment filterFragment) {
        super(context);
        this.filterFragment = filterFragment;
    }

    @Override
    public View createView() {
        binding = DateFilterBinding.inflate(LayoutInflater.from(contextRef.get()));

        binding.tvStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Date only, with no time part, in 24-hour mode; the result comes back in
                // onDateResult as milliseconds.
                MDatePicker.create(contextRef.get())
                        .setCanceledTouchOutside(true)
                        .setGravity(Gravity.BOTTOM)
                        .setSupportTime(false)
                        .setTwelveHour(false)
                        .setDateSelectTextColor(contextRef.get().getColor(R.color.color_007CFF))
                        .setConfirmTextColor(contextRef.get().getColor(R.color.color_007CFF))
                        .setCancelTextColor(contextRef.get().getColor(R.color.color_007CFF))
                        .setOnDateResultListener(new MDatePicker.OnDateResultListener() {
                            @Override
                            public void onDateResult(long milliseconds) {
                                // Process the date here
                                Date date = new Date(milliseconds);
                                // Formats in the device's default time zone to yyyy-MM-dd, the
                                // form the text view keeps and confirm sends on.
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                // 格式化日期
                                String formattedDate = sdf.format(date);
                                binding.tvStartDate.setText(formattedDate);
                                // selectedDate is only set after bindData has created dateAdapter,
                                // so clearSelectedDate can rely on it here.
                                if(selectedDate != null){
                                    clearSelectedDate();
                                }
                            }
                        })
                        .build()
                        .show();
            }
        });

        binding.tvEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MDatePicker.create(contextRef.get())
                        .setCanceledTouchOutside(true)
                        .setGravity(Gravity.BOTTOM)
                        .setSupportTime(false)
                        .setTwelveHour(false)
                        .setDateSelectTextColor(contextRef.get().getColor(R.color.color_007CFF))
                        .setConfirmTextColor(contextRef.get().getColor(R.color.color_007CFF))
                        .setCancelTextColor(contextRef.get().getColor(R.color.color_007CFF))
                        .setOnDateResultListener(new MDatePicker.OnDateResultListener() {
                            @Override
                            public void onDateResult(long milliseconds) {
                                // Process the date here
                                Date date = new Date(milliseconds);
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                // 格式化日期
                                String formattedDate = sdf.format(date);
                                // The end date is not compared with the start date; confirm only
                                // checks that both are set.
                                binding.tvEndDate.setText(formattedDate);
                                if(selectedDate != null){
                                    clearSelectedDate();
                                }
                            }
                        })
                        .build()
                        .show();
            }
        });

        binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //先判断是否选择了时间段，再判断自定义的开始结束时间是不是有值的
                boolean isSelectDate = selectedDate != null;
                // A custom date counts as set when its text differs from the placeholder that the
                // preset click writes back.
                boolean isCustomBegin = !"自定义起始日期".equals(binding.tvStartDate.getText().toString()) ;
                boolean isCustomEnd = !"自定义结束日期".equals(binding.tvEndDate.getText().toString());

                if(!isSelectDate && !isCustomBegin && !isCustomEnd){
                    ToastUtil.showShort(contextRef.get(), "请先选择时间段，或者自定义时间段");
                    return;
                }
                // The first check already returned when nothing was chosen, so this case means
                // exactly one custom date is filled.
                if(!isSelectDate  && (!isCustomBegin || !isCustomEnd)){
                    //有一个没有值
                    ToastUtil.showShort(contextRef.get(), "自定义时间段不完整");
                    return;
                }
                String dateName;
                int dateCode;
                // A custom range gets code 5 and the name "start--end", for example
                // "yyyy-MM-dd--yyyy-MM-dd".
                if(selectedDate == null) {
                    dateName = binding.tvStartDate.getText().toString() + "--" + binding.tvEndDate.getText().toString();
                    dateCode = 5;
                } else {
                    dateName = selectedDate.name;
                    dateCode = selectedDate.code;
                }

                // Checking a preset resets both texts to placeholders, so with a preset both date
                // arguments arrive as "".
                filterFragment.dateConfirm(dateName, dateCode,
                        "自定义起始日期".equals(binding.tvStartDate.getText().toString())? "" : binding.tvStartDate.getText().toString(),
                        "自定义结束日期".equals(binding.tvEndDate.getText().toString())? "" : binding.tvEndDate.getText().toString());
                dismiss();
            }
        });
        return binding.getRoot();
    }

    @Override
    public void bindData(ArrayList<DateItem> data) {
        //查找是否有选中的
        selectedDate = null;
        for(DateItem item : data){
            if(item.isSelect){
                selectedDate = item;
                break;
            }
        }
        dateAdapter = new DateAdapter(data);
        dateAdapter.setItemClickListener(new BindingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                DateItem item = data.get(position);
                // Tapping the checked preset again unchecks it and leaves selectedDate null.
                item.isSelect = !item.isSelect;

                if(item.isSelect) {
                    //被选中
                    selectedDate = item;
                    //需要清空自定义日期
                    binding.tvStartDate.setText("自定义起始日期");
                    binding.tvEndDate.setText("自定义结束日期");
                } else {
                    selectedDate = null;
                }

                // At most one preset stays checked after each click.
                for(DateItem temp : data){
                    if(temp != item){
                        temp.isSelect = false;
                    }
                }

                dateAdapter.notifyDataSetChanged();
            }
        });
        binding.rvDate.setAdapter(dateAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(contextRef.get(), 3);
        binding.rvDate.setLayoutManager(layoutManager);
        // bindData may run more than once on the same RecyclerView; this check keeps the 50 by 50
        // spacing from being added again.
        if (binding.rvDate.getItemDecorationCount() == 0) {
            // 设置横向、纵向间距
            GridSpacingDecoration decoration = new GridSpacingDecoration(50, 50, contextRef.get().getColor(R.color.color_FFFFFF));
            binding.rvDate.addItemDecoration(decoration);
        }

    }

    public void clearSelectedDate(){
        // Clears every preset flag, not just the selected one, and redraws the grid.
        for(DateItem item : dateAdapter.getItems()){
            item.isSelect = false;
        }

        selectedDate = null;
        dateAdapter.notifyDataSetChanged();
    }
}
