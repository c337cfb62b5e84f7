/*
 * Runs the earn-coins page: on view creation it shows the stored balance, then asks the server for
 * the current balance and the next campaign post. Like and skip send the current post id with the
 * action, and the daily reward and promo code buttons ask for a reward. Every call goes through
 * send, which checks the network and shows the HUD only for actions and rewards. A post reply
 * fills the post views, other successful replies pass fb_credits to showCredits, and a like or
 * skip then fetches the next post. Request fields go into RequestBatcher first, and payload adds
 * the username and builds the body.
 */
package com.talrivik.likebox.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.squareup.picasso.Picasso;
import com.talrivik.likebox.R;
import com.talrivik.likebox.params.RequestBatcher;
import com.talrivik.likebox.sambhava_activity.Sambhava_MainActivity;
import com.talrivik.likebox.sambhava_helper.NetworkErrorHelper;
import com.talrivik.likebox.sambhava_helper.PreferenceStore;
import com.talrivik.likebox.sambhava_webservice.RetrofitClient;
import com.talrivik.likebox.sambhava_webservice.Sambhava_WebInterface;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * "Earn Coins" page: the next campaign post of another user to like or skip, the daily reward, a
 * promo code and the current balance. Every call sends the stored username; a reply with
 * fb_credits updates the balance everywhere.
 */
public final class EarnCoinsFragment extends Fragment implements View.OnClickListener {

    /** What a reply is for: the balance, the next post, a like or skip, a reward (daily or promo). */
    private static final int BALANCE = 0, POST = 1, ACTION = 2, REWARD = 3;

    private TextView balanceText, postTitle, postPoints;
    private ImageView postImage;
    private EditText promoInput;
    /**
     * Id of the post on screen. It is empty before the first post reply and after a post error,
     * and like and skip refuse to send while it is empty.
     */
    private String postId = "";
    /**
     * Created in onViewCreated, so send must not run before then.
     */
    KProgressHUD progressHud;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sambhava_fragment_earn_coins, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        balanceText = (TextView) view.findViewById(R.id.earn_balance);
        postTitle = (TextView) view.findViewById(R.id.earn_post_title);
        postPoints = (TextView) view.findViewById(R.id.earn_post_points);
        postImage = (ImageView) view.findViewById(R.id.earn_post_image);
        promoInput = (EditText) view.findViewById(R.id.earn_promo_code);
        view.findViewById(R.id.btn_earn_like).setOnClickListener(this);
        view.findViewById(R.id.btn_earn_skip).setOnClickListener(this);
        view.findViewById(R.id.btn_daily_reward).setOnClickListener(this);
        view.findViewById(R.id.btn_promo_code).setOnClickListener(this);
        progressHud = KProgressHUD.create(getActivity()).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait").setDimAmount(0.5f).setCancellable(false);
        // The cached balance shows at once and is replaced when the balance reply arrives.
        balanceText.setText(String.valueOf(PreferenceStore.getIntValue("credit", 0)));
        // Each payload is built while the argument is evaluated, before send checks the network.
        // The balance request is built and queued before the post request.
        send(BALANCE, api().getCurrentUserPoints(payload()));
        send(POST, api().getCampaignPost(payload()));
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_earn_like:
            case R.id.btn_earn_skip:
                if (postId.equals("")) {
                    Toast.makeText(getActivity(), "No post to like now", Toast.LENGTH_LONG).show();
                    return;
                }
                // These entries are added just before payload runs in the call below, which puts
                // them into the same request body as the username.
                RequestBatcher.addEntry("id", postId);
                RequestBatcher.addEntry("action", view.getId() == R.id.btn_earn_like ? "like" : "skip");
                send(ACTION, api().setPostAction(payload()));
                break;
            case R.id.btn_daily_reward:
                send(REWARD, api().addDailyReward(payload()));
                break;
            case R.id.btn_promo_code:
                // The code is trimmed, so a code of only spaces counts as empty.
                String code = promoInput.getText().toString().trim();
                if (code.equals("")) {
                    Toast.makeText(getActivity(), "Please enter a promo code", Toast.LENGTH_LONG).show();
                    return;
                }
                RequestBatcher.addEntry("promo_code", code);
                send(REWARD, api().promoCode(payload()));
                break;
        }
    }

    /**
     * Builds a fresh service proxy from the shared Retrofit client on each call.
     */
    private static Sambhava_WebInterface api() {
        return RetrofitClient.getRetrofit().create(Sambhava_WebInterface.class);
    }

    /** The entries added so far and the stored username, sealed. */
    private static String payload() {
        // The username is added last, after any entries the caller put in RequestBatcher.
        RequestBatcher.addEntry("username", PreferenceStore.getStringValue("username", ""));
        return RequestBatcher.buildPayload();
    }

    private void send(final int what, Call<ResponseBody> call) {
        if (!NetworkErrorHelper.isNetworkAvailable()) {
            Toast.makeText(getActivity(), "Please check your network connection", Toast.LENGTH_LONG).show();
            return;
        }
        // Relies on the constant order: ACTION and REWARD (2 and 3) show the HUD, while BALANCE
        // and POST (0 and 1) run without it.
        if (what >= ACTION) {
            progressHud.show();
        }
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getActivity() == null) return; // the screen was left before the reply
                progressHud.dismiss();
                if (!response.isSuccessful()) {
                    NetworkErrorHelper.showStatusToast(getActivity(), response.code());
                    return;
                }
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    // Only the string "200" in api_code counts as success; a missing code takes
                    // the error branches.
                    if (json.optString("api_code").equals("200")) {
                        JSONObject data = json.getJSONObject("api_data");
                        // A post reply carries no balance, so it returns before fb_credits is
                        // read.
                        if (what == POST) {
                            showPost(data);
                            return;
                        }
                        // BALANCE, ACTION and REWARD replies must hold fb_credits; without it
                        // getInt throws and the catch shows an error toast.
                        showCredits(data.getInt("fb_credits"));
                        if (what == ACTION) {
                            // After a like or skip the next post is fetched at once; that call
                            // shows no HUD because it is a POST request.
                            send(POST, api().getCampaignPost(payload()));
                        } else if (what == REWARD) {
                            Toast.makeText(getActivity(), "Coins added", Toast.LENGTH_LONG).show();
                        }
                    } else if (what == POST) {
                        // Clearing the id blocks like and skip until a new post arrives, and the
                        // server's error text takes the title's place.
                        postId = "";
                        postTitle.setText(json.getString("error"));
                        postPoints.setText("");
                    } else {
                        Toast.makeText(getActivity(), json.getString("error"), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getActivity() == null) return; // the screen was left before the reply
                progressHud.dismiss();
                Toast.makeText(getActivity(), "Network Failure", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void showPost(JSONObject post) throws Exception {
        // The id is set before the other keys are read. If title, points or image is missing, the
        // catch fires with this id already current.
        postId = post.getString("id");
        postTitle.setText(post.getString("title"));
        postPoints.setText("Earn " + post.getInt("points") + " Coins");
        // Picasso loads the image asynchronously into the view.
        Picasso.get().load(post.getString("image")).into(postImage);
    }

    /**
     * Saves and commits the balance, then updates this page, the parent CreditsTabFragment when
     * nested in one, and the main screen when it exists.
     */
    private void showCredits(int credits) {
        PreferenceStore.putIntValue("credit", credits);
        PreferenceStore.commitChanges();
        balanceText.setText(String.valueOf(credits));
        if (getParentFragment() instanceof CreditsTabFragment) {
            ((CreditsTabFragment) getParentFragment()).refreshCredits();
        }
        if (Sambhava_MainActivity.getInstance() != null) {
            Sambhava_MainActivity.getInstance().updateCredits();
        }
    }
}
