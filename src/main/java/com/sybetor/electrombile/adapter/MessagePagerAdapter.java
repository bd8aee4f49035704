/*
 * Pager adapter that serves fragments from a list and records which one the pager marks as
 * primary. The page count follows the list size, and getItem returns defaultFragment when the list
 * is null or too short. setPrimaryItem keeps the fragment the pager reports as current so callers
 * can read it with getPrimaryFragment.
 */
package com.sybetor.electrombile.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class MessagePagerAdapter<T extends Fragment> extends FragmentStatePagerAdapter {

    private List<T> fragments;
    /**
     * Returned by getItem only for positions the list cannot serve.
     */
    private Fragment defaultFragment;

    /**
     * Null until the pager first calls setPrimaryItem.
     */
    private T primaryFragment;

    public T getPrimaryFragment() {
        return primaryFragment;
    }

    public MessagePagerAdapter(FragmentManager fm) {
        this(fm, null);
    }


    public MessagePagerAdapter(@NonNull FragmentManager fm, @Nullable List<T> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    /**
     * Only swaps the list; the pager sees the change after notifyDataSetChanged is called.
     */
    public MessagePagerAdapter<T> setFragments(@Nullable List<T> fragments) {
        this.fragments = fragments;
        return this;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments == null || fragments.size() <= position ? defaultFragment : fragments.get(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Unchecked cast: object is the fragment the state adapter created for this position.
        this.primaryFragment = (T) object;
        super.setPrimaryItem(container, position, object);
    }
}
