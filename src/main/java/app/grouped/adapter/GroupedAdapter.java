package app.grouped.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of groups, each shown as a header row followed by its child rows. Subclasses create and
 * bind the two kinds of rows and say how many children a group has; positions handed to them are
 * the group's index and the child's index inside the group, never flat adapter positions.
 */
public abstract class GroupedAdapter<G, GVH extends RecyclerView.ViewHolder, CVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_GROUP = 1;
    public static final int TYPE_CHILD = 2;

    public List<G> groups;

    public OnGroupClickListener onGroupClickListener;

    public OnChildClickListener onChildClickListener;

    /**
     * @param groups the groups, or null for none yet
     */
    public GroupedAdapter(List<G> groups) {
        this.groups = groups != null ? groups : new ArrayList<>();
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent);

    public abstract void onBindGroupViewHolder(GVH holder, int groupPosition);

    public abstract void onBindChildViewHolder(CVH holder, int groupPosition, int childPosition);

    /**
     * Number of child rows of one group.
     */
    public abstract int getChildrenCount(G group);

    public G getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    /**
     * Replaces all groups (null gives none) and redraws the list.
     */
    public void setData(List<G> data) {
        this.groups = data != null ? data : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setNewData(List<G> data) {
        setData(data);
    }

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        this.onGroupClickListener = listener;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        this.onChildClickListener = listener;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (G group : groups) {
            count += 1 + getChildrenCount(group);
        }
        return count;
    }

    /**
     * Group index and child index (-1 for the header) of a flat adapter position.
     */
    public int[] locate(int position) {
        int start = 0;
        for (int g = 0; g < groups.size(); g++) {
            int size = 1 + getChildrenCount(groups.get(g));
            if (position < start + size) {
                return new int[]{g, position - start - 1};
            }
            start += size;
        }
        throw new IndexOutOfBoundsException("position " + position + " of " + start);
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewType == TYPE_GROUP ? onCreateGroupViewHolder(parent) : onCreateChildViewHolder(parent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] place = locate(position);
        final int groupPosition = place[0];
        final int childPosition = place[1];
        if (childPosition < 0) {
            onBindGroupViewHolder((GVH) holder, groupPosition);
            holder.itemView.setOnClickListener(v -> {
                if (onGroupClickListener != null) {
                    onGroupClickListener.onGroupClick(v, groupPosition);
                }
            });
        } else {
            onBindChildViewHolder((CVH) holder, groupPosition, childPosition);
            holder.itemView.setOnClickListener(v -> {
                if (onChildClickListener != null) {
                    onChildClickListener.onChildClick(v, groupPosition, childPosition);
                }
            });
        }
    }
}
