/*
 * Binds followed projects to rows. inflateBinding creates each row's binding, and createViewHolder
 * wraps it in a MyFollowProjectViewHolder that fills the title, time and notes.
 */
package app.member.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.ProjectFollowItemBinding;
import app.ui.recycler.BindingBaseAdapter;

import com.dorrelia.jyqzb.member.entitty.MyFollowProject;

import java.util.ArrayList;

public class MyFollowProjectAdapter extends BindingBaseAdapter<MyFollowProject, ProjectFollowItemBinding> {

    public MyFollowProjectAdapter(ArrayList<MyFollowProject> dataList) {
        super(dataList);
    }

    @Override
    public MyFollowProjectViewHolder createViewHolder(ProjectFollowItemBinding binding) {
        return new MyFollowProjectViewHolder(binding);
    }

    @Override
    public ProjectFollowItemBinding inflateBinding(ViewGroup parent) {
        // Inflated with the parent for layout parameters, but not attached to it.
        return ProjectFollowItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }
}
