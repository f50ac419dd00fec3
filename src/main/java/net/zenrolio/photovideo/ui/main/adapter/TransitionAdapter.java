/*
 * Shows the available Transition items as icon-and-title rows. A title is drawn in the primary
 * colour when the item's selected flag is set and in white otherwise. Selection state lives in the
 * Transition objects, not in the adapter: selectTransition clears every flag, sets one and redraws
 * all rows, so at most one row appears selected afterwards. Taps report the clicked view and the
 * bound position to an optional TransitionClickListener.
 */
package net.zenrolio.photovideo.ui.main.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.zenrolio.photovideo.R;
import net.zenrolio.photovideo.data.model.transition.Transition;

public class TransitionAdapter extends RecyclerView.Adapter<TransitionAdapter.TransitionHolder> {

    private LayoutInflater inflater;
    private TransitionClickListener listener;
    private List<Transition> transitions;
    private int primaryColor;
    /**
     * Both colours are resolved once in the constructor, so binding only applies a stored int.
     */
    private int whiteColor;

    public TransitionAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        whiteColor = ContextCompat.getColor(context, R.color.white_color);
        primaryColor = ContextCompat.getColor(context, R.color.primary_color);
    }

    public void setTransitions(List<Transition> transitions) {
        this.transitions = transitions;
        notifyDataSetChanged();
    }

    @Override
    public TransitionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.transition_item, parent, false);
        return new TransitionHolder(view);
    }

    @Override
    public void onBindViewHolder(TransitionHolder transitionHolder, final int position) {
        Transition transition = getTransition(position);
        // The position is captured when the row is bound, and taps before setListener is called
        // are ignored.
        transitionHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTransitionClick(v, position);
                }
            }
        });
        transitionHolder.iconView.setImageResource(transition.getIconRes());
        transitionHolder.nameView.setText(transition.getTitleRes());
        // The colour is set in both branches because a recycled holder keeps the colour of its
        // previous item.
        if (transition.getSelected()) {
            transitionHolder.nameView.setTextColor(primaryColor);
        } else {
            transitionHolder.nameView.setTextColor(whiteColor);
        }
    }

    @Override
    public int getItemCount() {
        return transitions != null ? transitions.size() : 0;
    }

    public Transition getTransition(int position) {
        // Returns null when no list is set or the list is empty.
        return transitions != null && transitions.size() > 0 ? transitions.get(position) : null;
    }

    public void selectTransition(int position) {
        // Clearing first keeps a single item selected: with five transitions and item 1 selected,
        // selectTransition(3) leaves only item 3 flagged.
        clearSelection();
        // A position at or beyond the count only clears the selection.
        if (getItemCount() > position) {
            transitions.get(position).setSelected(true);
        }
        notifyDataSetChanged();
    }

    public void clearSelection() {
        // getItemCount also covers a null list, so clearing before setTransitions only triggers a
        // redraw.
        if (getItemCount() > 0) {
            for (Transition transition : transitions) {
                transition.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    public Transition getSelectedTransition() {
        // Returns the first flagged transition, or null when none is flagged.
        for (Transition transition : transitions) {
            if (transition.getSelected()) {
                return transition;
            }
        }
        return null;
    }

    public void setListener(TransitionClickListener listener) {
        this.listener = listener;
    }

    public class TransitionHolder extends RecyclerView.ViewHolder {

        View container;
        ImageView iconView;
        TextView nameView;

        public TransitionHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.transition);
            iconView = (ImageView) itemView.findViewById(R.id.icon);
            nameView = (TextView) itemView.findViewById(R.id.name);
        }
    }

    public interface TransitionClickListener {

        void onTransitionClick(View v, int position);
    }

}
