/*
 * Shows a vertical order list whose content depends on the type passed to newInstance and kept in
 * the fragment arguments. Type 102 adds a horizontal emoji strip, and each emoji pick rebuilds the
 * list from fixed amounts. Types 105, 106 and 103 fill the list from the list_data array under
 * keys type3, type0 and type2 of JSON held in NetworkErrorHelper (accountName for 105,
 * sessionToken for the other two). Any other type gets a list of fixed amounts. A JSON error
 * leaves the list without an adapter.
 */
package com.talrivik.likebox.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrivik.likebox.R;
import com.talrivik.likebox.adapter.CoinOrderAdapter;
import com.talrivik.likebox.adapter.EmojiAdapter;
import com.talrivik.likebox.adapter.JsonListAdapter;
import com.talrivik.likebox.sambhava_helper.NetworkErrorHelper;

import org.json.JSONObject;

public final class OrderListFragment
        extends Fragment
        implements EmojiAdapter.OnEmojiSelectedListener {
    private RecyclerView headerList;
    private RecyclerView orderList;
    /**
     * Stays -1 until onCreateView reads the argument; onViewCreated depends on that having
     * happened first.
     */
    private int type = -1;

    /**
     * Keeping type in the arguments lets it survive when the system recreates the fragment.
     */
    public static OrderListFragment newInstance(int type) {
        OrderListFragment orderListFragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        orderListFragment.setArguments(bundle);
        return orderListFragment;
    }

    @Override
    public final void onItemSelected(int position, int icon) {
        // Position 0 gets six amounts and any other position gets three, e.g. picking position 1
        // lists 100, 300 and 500.
        if (position == 0) {
            this.orderList.setAdapter(new CoinOrderAdapter(this.type, new int[]{20, 50, 100, 300, 500, 1000}, icon, position, 0, this.getActivity()));
        } else {
            this.orderList.setAdapter(new CoinOrderAdapter(this.type, new int[]{100, 300, 500}, icon, position, 0, this.getActivity()));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // getArguments is set only through newInstance, so the fragment should always be created
        // that way.
        this.type = this.getArguments().getInt("type");
        return inflater.inflate(R.layout.sambhava_fragment_order_list, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.orderList = (RecyclerView) view.findViewById(R.id.rv_my_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.orderList.setLayoutManager(layoutManager);
        this.orderList.addItemDecoration(new DividerItemDecoration(this.getContext(), layoutManager.getOrientation()));
        // Type 105 shows its header and divider here, then is matched again further down to get
        // its adapter.
        if (this.type == 105) {
            view.findViewById(R.id.view_pre_head).setVisibility(View.VISIBLE);
            view.findViewById(R.id.div_follow).setVisibility(View.VISIBLE);
        }
        if (this.type == 102) {
            view.findViewById(R.id.view_likes_header).setVisibility(View.VISIBLE);
            this.headerList = (RecyclerView) view.findViewById(R.id.view_likes_header);
            LinearLayoutManager headerLayoutManager = new LinearLayoutManager(this.getContext());
            // Horizontal, giving the header strip.
            headerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            this.headerList.setLayoutManager(headerLayoutManager);
            this.headerList.setAdapter(new EmojiAdapter(this));
            view.findViewById(R.id.div_follow).setVisibility(View.VISIBLE);
            // Initial list before any tap; it uses the same six amounts that onItemSelected uses
            // for position 0, the adapter's starting selection.
            this.orderList.setAdapter(new CoinOrderAdapter(this.type, new int[]{20, 50, 100, 300, 500, 1000}, 0, 0, this.getActivity()));
            return;
        }
        if (this.type == 105) {
            try {
                // accountName is parsed as JSON here; a missing type3 key throws and the catch
                // leaves the list empty.
                this.orderList.setAdapter(new JsonListAdapter(this.type, new JSONObject(NetworkErrorHelper.accountName).getJSONObject("type3").optJSONArray("list_data"), this.getActivity()));
                return;
            }
            catch (Exception exception) {
                exception.printStackTrace();
                return;
            }
        }
        if (this.type == 106) {
            try {
                // sessionToken must already hold the api_data of a successful price response, or
                // parsing fails and no adapter is set.
                this.orderList.setAdapter(new JsonListAdapter(this.type, new JSONObject(NetworkErrorHelper.sessionToken).getJSONObject("type0").optJSONArray("list_data"), this.getActivity()));
                return;
            }
            catch (Exception exception) {
                exception.printStackTrace();
                return;
            }
        }
        if (this.type == 103) {
            try {
                this.orderList.setAdapter(new JsonListAdapter(this.type, new JSONObject(NetworkErrorHelper.sessionToken).getJSONObject("type2").optJSONArray("list_data"), this.getActivity()));
                return;
            }
            catch (Exception exception) {
                exception.printStackTrace();
                return;
            }
        }
        // Fallback for every type not matched above.
        this.orderList.setAdapter(new CoinOrderAdapter(this.type, new int[]{20, 50, 100, 300, 500, 1000}, 1, 0, this.getActivity()));
    }
}
