/*
 * Binds project follow-up notes to rows. inflateBinding creates each row's binding, and
 * createViewHolder wraps it in a ProjectNoteViewHolder that fills the row and handles its detail
 * tap.
 */
package app.member.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.ProjectNoteItemBinding;
import app.ui.recycler.BindingBaseAdapter;

import com.dorrelia.jyqzb.member.entitty.ProjectNote;

import java.util.ArrayList;

public class ProjectNoteAdapter extends BindingBaseAdapter<ProjectNote, ProjectNoteItemBinding> {

    public ProjectNoteAdapter(ArrayList<ProjectNote> dataList) {
        super(dataList);
    }

    @Override
    public ProjectNoteViewHolder createViewHolder(ProjectNoteItemBinding binding) {
        return new ProjectNoteViewHolder(binding);
    }

    @Override
    public ProjectNoteItemBinding inflateBinding(ViewGroup parent) {
        // The parent supplies layout parameters, and the row is not attached here.
        return ProjectNoteItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }
}
