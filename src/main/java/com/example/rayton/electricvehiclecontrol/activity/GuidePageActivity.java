/*
 * Shows a full-screen guide image whose background depends on a "type" string passed in the
 * starting intent. enter starts the screen with that extra.
 */
package com.example.rayton.electricvehiclecontrol.activity;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;

import butterknife.BindView;

import com.example.rayton.electricvehiclecontrol.R;
import com.example.rayton.electricvehiclecontrol.base.BaseActivity;

public class GuidePageActivity extends BaseActivity {

    @BindView(R.id.rl_guide)
    ConstraintLayout mRlGuide;
    /**
     * The default "0" is kept only when there is no intent; otherwise the extra replaces it.
     */
    String type = "0";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_guide_page;
    }


    /**
     * The caller's type is carried as the "type" extra and read back in initViewsAndEvents.
     */
    public static void enter(Context context,String type) {
        Intent intent = new Intent(context, GuidePageActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }





    @Override
    protected void initViewsAndEvents() {
        Intent intent = getIntent();
        if (intent !=null) {
            type = intent.getStringExtra("type");
        }

        // "0" selects one drawable, and every other value selects the second.
        if (type.equals("0")){
            mRlGuide.setBackgroundResource(R.drawable.weixin_bingding_yindao);
        }else {
            mRlGuide.setBackgroundResource(R.drawable.bg_dev_bingding);

        }
    }


}
