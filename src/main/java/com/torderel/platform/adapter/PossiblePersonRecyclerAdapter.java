/*
 * Shows PotentialPersonSimpleModel entries in a RecyclerView through the
 * item_possible_person_simple data binding layout. createHolder inflates the binding and
 * bindHolder retrieves it again from the holder's root view, sets the model and tints the name
 * background with the person's color. Each holder's root receives click and long-click handlers
 * that report getLayoutPosition() to optional listeners registered through the two setters.
 */
package com.torderel.platform.adapter;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.R;
import com.torderel.platform.binding.ItemPossiblePersonSimpleBinding;
import com.torderel.platform.model.PotentialPersonSimpleModel;

import java.util.ArrayList;

public class PossiblePersonRecyclerAdapter extends RecyclerView.Adapter {


    /**
     * Return true to consume the long click.
     */
    public interface PossiblePersonLongClickListener {
        boolean onItemLongClick(int position);
    }

    public interface PossiblePersonClickListener {
        void onItemClick(int position);
    }

    private PossiblePersonClickListener clickListener;
    private PossiblePersonLongClickListener longClickListener;

    public void setOnItemClickListener(PossiblePersonClickListener listener){
        this.clickListener = listener;
    }

    public void setOnItemLongClickListener(PossiblePersonLongClickListener listener){
        this.longClickListener = listener;
    }

    /**
     * Held by reference; setPersons swaps it and redraws every row, and null counts as zero items.
     */
    private ArrayList<PotentialPersonSimpleModel> persons;

    public PossiblePersonRecyclerAdapter( ArrayList<PotentialPersonSimpleModel> persons){
        super();
        this.persons = persons;
    }

    public void setPersons( ArrayList<PotentialPersonSimpleModel> persons){
        this.persons = persons;
        notifyDataSetChanged();
    }

    public PossiblePersonViewHolder createHolder(ViewGroup parent, int i) {
        // Not attached to the parent here, because RecyclerView attaches item views itself.
        ItemPossiblePersonSimpleBinding binding = (ItemPossiblePersonSimpleBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_possible_person_simple, parent, false);
        View view = binding.getRoot();
        return new PossiblePersonViewHolder(view);
    }

    public void bindHolder(PossiblePersonViewHolder holder, int i) {
        // Works because createHolder inflated the root through DataBindingUtil, which links the
        // binding to the view.
        ItemPossiblePersonSimpleBinding binding = (ItemPossiblePersonSimpleBinding) DataBindingUtil.getBinding(holder.rootView);
        binding.setPotentialPerson(persons.get(i));
        //set background color of view
        GradientDrawable drawable = (GradientDrawable) binding.firstNameView.getBackground();
        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException on
        // unparseable text; an empty color leaves the drawable's current color.
        if (!org.feezu.liuli.timeselector.utils.TextUtil.isEmpty(persons.get(i).getColor())){
            drawable.setColor(Color.parseColor(persons.get(i).getColor()));
        }
        // Applies the bindings now instead of on the next frame, so the row is complete before it
        // is measured and drawn.
        binding.executePendingBindings();
    }


    @Override
    public int getItemCount() {
        return persons == null ? 0 : persons.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindHolder((PossiblePersonViewHolder)holder, i);
    }

    public class PossiblePersonViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener, View.OnLongClickListener {

        View rootView;

        public PossiblePersonViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.rootView.setOnClickListener(this);
            this.rootView.setOnLongClickListener(this);
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            if(clickListener != null){
                // Layout position is reported, so the listener must map it to persons itself; with
                // no listener the click is ignored.
                clickListener.onItemClick(getLayoutPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // With no listener this returns false and the long click is not consumed.
            return longClickListener != null && longClickListener.onItemLongClick(getLayoutPosition());
        }
    }
}
