package com.talrivik.likebox.fragment;

import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.ResponseBody;

import com.talrivik.likebox.R;
import com.talrivik.likebox.adapter.FragmentsPagerAdapter;
import com.talrivik.likebox.adapter.OrderAdapter;
import com.talrivik.likebox.database.LikeBoxDbHelper;
import com.talrivik.likebox.model.UserAccount;
import com.talrivik.likebox.params.RequestBatcher;
import com.talrivik.likebox.sambhava_activity.Sambhava_DailyPageLikeActivity;
import com.talrivik.likebox.sambhava_helper.NetworkErrorHelper;
import com.talrivik.likebox.sambhava_webservice.RetrofitClient;
import com.talrivik.likebox.sambhava_webservice.Sambhava_WebInterface;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import travel.ithaka.android.horizontalpickerlib.PickerLayoutManager;

public final class PageSelectFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    public TabLayout tabLayout;
    private PickerLayoutManager layoutManager;
    private OrderAdapter adapter;
    private SnapHelper snapHelper;
    public RecyclerView pageList;
    public List<UserAccount> pages;
    private LikeBoxDbHelper database;
    com.kaopiz.kprogresshud.KProgressHUD progressHud;
    public TextView selectedTitle;
    Dialog dialog;
    public int selectedPosition = 0;
    private ImageView removeMediaButton;

    private int dpToPx(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) ((double) dp * density + 0.5d);
    }

    private int getContentWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels - dpToPx(128);
    }

    public final void showPages(final List<UserAccount> savedItems) {
        adapter.setItems(savedItems);
        pageList.setClipToPadding(false);
        pageList.setPadding(getContentWidth() / 2, 0, getContentWidth() / 2, 0);
        layoutManager = new PickerLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setChangeAlpha(true);
        layoutManager.setScaleDownBy(1.4f);
        layoutManager.setScaleDownDistance(4.0f);
        pageList.setOnFlingListener(null);
        snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(pageList);
        pageList.setLayoutManager(layoutManager);
        pageList.smoothScrollBy(1, 0);
        selectedTitle = rootView.findViewById(R.id.selected_title);
        // When scrolling stops, select the tab matching the centred item and show its title
        layoutManager.setOnScrollStopListener(new PickerLayoutManager.onScrollStopListener() {
            @Override
            public final void selectedView(View view) {
                if (savedItems.size() > 0) {
                    selectedPosition = pageList.getChildAdapterPosition(view);
                    if (savedItems.get(pageList.getChildAdapterPosition(view)).getMode() == 0) {
                        tabLayout.getTabAt(0).select();
                    } else {
                        tabLayout.getTabAt(1).select();
                    }
                    NetworkErrorHelper.selectedItemIndex = pageList.getChildAdapterPosition(view);
                    selectedTitle.setText(savedItems.get(pageList.getChildAdapterPosition(view)).getTitle());
                }
            }
        });
        if (savedItems.size() > 0) {
            removeMediaButton.setVisibility(View.VISIBLE);
        }else {
            removeMediaButton.setVisibility(View.GONE);
            selectedTitle.setText("Your saved Posts / Pages will show above");
        }
    }

    @Override
    public final void onClick(final View view) {
        switch (view.getId()) {
            case R.id.btn_remove_media:
                int selectedUserId = pages.get(selectedPosition).getUserId();
                SQLiteDatabase db = database.getWritableDatabase();
                db.delete("likerbox", "id = ?", new String[]{String.valueOf(selectedUserId)});
                pages = database.loadAll();
                Toast.makeText(getContext(), "Deleted Successfully", Toast.LENGTH_LONG).show();
                showPages(this.pages);
                break;
            case R.id.box_auto_likes:
                if (NetworkErrorHelper.campaignId.equals("") ||
                        NetworkErrorHelper.postId.equals("")) {
                    dialog = new Dialog(getActivity());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.sambhava_other_service_diag);
                    dialog.getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    TextView cancelAction = dialog.findViewById(R.id.order_cancel);
                    final EditText usernameInput = dialog.findViewById(R.id.other_ser_username);
                    TextView confirmAction = dialog.findViewById(R.id.order_confirm);
                    confirmAction.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            String username = usernameInput.getText().toString().trim();
                            if (username.equals("")) {
                                Toast.makeText(getActivity(), "Please enter username", Toast.LENGTH_LONG).show();
                            } else {
                                progressHud.show();
                                if (NetworkErrorHelper.isNetworkAvailable()) {
                                    Sambhava_WebInterface otherServiceApi = RetrofitClient.getRetrofit().create(Sambhava_WebInterface.class);
                                    RequestBatcher.addEntry("username", username);
                                    otherServiceApi.getOtherServiceList(RequestBatcher.buildPayload()).enqueue(new Callback<ResponseBody>() {
                                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                            if (getActivity() == null) return; // the screen was left before the reply
                                            if (response.isSuccessful()) {
                                                try {
                                                    final JSONObject responseObject = new JSONObject(response.body().string());
                                                    if (responseObject.optString("api_code").equals("200")
                                                    ) {
                                                        NetworkErrorHelper.campaignId = responseObject.getJSONObject("api_data").getJSONObject("user").toString();
                                                        NetworkErrorHelper.postId = responseObject.getJSONObject("api_data").getJSONArray("type5").toString();
                                                        progressHud.dismiss();
                                                        dialog.dismiss();
                                                        Sambhava_DailyPageLikeActivity.launch(getContext(), 101);
                                                    }else {
                                                        progressHud.dismiss();
                                                        Toast.makeText(getActivity(), responseObject.getString("error"), Toast.LENGTH_LONG).show();
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    progressHud.dismiss();
                                                    Toast.makeText(getActivity(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                                                }
                                            } else {
                                                progressHud.dismiss();
                                                NetworkErrorHelper.showStatusToast(getActivity(), response.code());
                                            }
                                        }

                                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                                            if (getActivity() == null) return; // the screen was left before the reply
                                            progressHud.dismiss();
                                            Toast.makeText(getActivity(), "Network Failure, try again", Toast.LENGTH_LONG).show();
                                        }
                                    });
                                    return;
                                }
                                progressHud.dismiss();
                                Toast.makeText(getActivity(), "Please check your network connection",
                                        Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                    cancelAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else
                    Sambhava_DailyPageLikeActivity.launch(getContext(), 101);
                break;
            default:
                break;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.sambhava_fragment_select_two, container, false);
        }
        return rootView;
    }

    @Override
    public final void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.getActivity().findViewById(R.id.tv_account_name_main).setVisibility(View.VISIBLE);
        this.getActivity().findViewById(R.id.add_media_icon).setVisibility(View.VISIBLE);
        tabLayout = view.findViewById(R.id.tab_order_list_page_two);
        final ViewPager viewPager = view.findViewById(R.id.viewpager_page_two);
        pageList = view.findViewById(R.id.rv_order_list_tab_two);
        removeMediaButton = view.findViewById(R.id.btn_remove_media);
        removeMediaButton.setOnClickListener(this);
        tabLayout.setupWithViewPager(viewPager);
        final FragmentsPagerAdapter pagerAdapter =
                new FragmentsPagerAdapter(getChildFragmentManager());
        pagerAdapter.addFragment(OrderListFragment.newInstance(102), "Posts");
        pagerAdapter.addFragment(OrderListFragment.newInstance(104), "Pages");
        pagerAdapter.addFragment(OrderListFragment.newInstance(105), "Premium");
        view.findViewById(R.id.pd_order_list_two).setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            public final void run() {
                if (isVisible()) {
                    viewPager.setAdapter(pagerAdapter);
                    view.findViewById(R.id.pd_order_list_two).setVisibility(View.GONE);
                }
            }
        }, 100);
        database = new LikeBoxDbHelper(getActivity());
        pages = database.loadAll();
        adapter = new OrderAdapter(this, new ArrayList<UserAccount>());
        pageList.setAdapter(adapter);
        showPages(this.pages);
        view.findViewById(R.id.box_auto_likes).setOnClickListener(this);
        progressHud = com.kaopiz.kprogresshud.KProgressHUD.create(getActivity());
        progressHud.setStyle(com.kaopiz.kprogresshud.KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setDimAmount(0.5f).setCancellable(false);

    }
}
