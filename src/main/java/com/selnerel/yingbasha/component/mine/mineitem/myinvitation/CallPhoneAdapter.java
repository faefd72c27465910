/*
 * Lists phone numbers inside a dialog. Tapping one dials it directly with ACTION_CALL when the
 * CALL_PHONE permission is granted, and otherwise records a denial through PermissionsUtil. The
 * dialog passed in is closed after every tap, whether a call started, failed, was refused, or the
 * number was empty.
 */
package com.selnerel.yingbasha.component.mine.mineitem.myinvitation;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.utils.PermissionsUtil;
import com.obrirex.hunbasha.activity.BaseActivity;

import java.util.List;

/**
 * 电话
 */
public class CallPhoneAdapter extends BaseAdapter {

    private List<String> list;
    private Context context;
    private LayoutInflater inflater;
    /**
     * May be null, in which case taps only dial.
     */
    private AlertDialog dialog;

    public CallPhoneAdapter(List<String> list, Context context, AlertDialog dialog) {
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.dialog = dialog;
    }

    @Override
    public int getCount() { return list == null ? 0 : list.size(); }

    @Override
    public Object getItem(int position) { return null; }

    @Override
    public long getItemId(int position) { return 0; }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a fresh row is inflated on each call, so no holder or state
        // carries over between positions.
        convertView = inflater.inflate(R.layout.call_phone_item_layout, null);
        TextView tv = (TextView) convertView.findViewById(R.id.tv);
        tv.setText(list.get(position));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read again at click time from the current list at this position.
                String tv = list.get(position);
                // A null or empty entry skips dialing but still reaches the dismiss below.
                if (tv != null && !"".equals(tv)) {
                    // The context must be a BaseActivity, or these casts throw. The call starts
                    // only when CALL_PHONE is granted. Otherwise the deny flag is set and
                    // neverAskMeAgain is shown.
                    if (PermissionsUtil.getRequestPermissionStatus((BaseActivity)context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED){
                        // Clears the stored deny flag once the permission is found granted.
                        PermissionsUtil.setPermssionIsDeny(Manifest.permission.CALL_PHONE, false);
                        Intent intent;
                        // Example: the entry "4000123456" becomes the URI tel:4000123456.
                        intent = new Intent(Intent.ACTION_CALL,
                                Uri.parse("tel:" + tv));
                        // If startActivity fails, e.g. with ActivityNotFoundException, a short
                        // message is shown and the dialog still closes.
                        try {
                            context.startActivity(intent);
                        } catch (Exception e) {
                            Toast.makeText(context, "无法拨打电话", Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        PermissionsUtil.setPermssionIsDeny(Manifest.permission.CALL_PHONE, true);
                        // The activity's focused view is passed along with the permission name,
                        // and that view can be null.
                        PermissionsUtil.neverAskMeAgain((BaseActivity)context,(((BaseActivity)context).getCurrentFocus()),Manifest.permission.CALL_PHONE);
                    }
                }
                if (dialog != null)
                    dialog.dismiss();
            }
        });
        return convertView;
    }
}
