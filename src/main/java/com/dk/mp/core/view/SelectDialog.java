/*
 * A dialog that lists strings and reports which row was tapped. Each constructor runs
 * initWithContext, which inflates the layout and sizes the window; setListData then supplies the
 * rows through an inner adapter. A row's click listener reads mDialogClickCallBack only when
 * tapped, so the callback may be set before or after the data. After any tap the callback, if set,
 * gets the row position and the dialog then closes.
 */
package com.dk.mp.core.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dk.mp.core.R;

import java.util.List;

public class SelectDialog extends Dialog {
     private Context mContext;
     /**
      * Kept in a field because the row adapter reuses it to inflate every row view.
      */
     private LayoutInflater mInflater;
     private ListView vListView;

     

     /**
      * Receives the dialog itself and the zero-based index of the tapped row in the list given to
      * setListData.
      */
     public interface DialogClickCallBack {
          void onSelectPosition(SelectDialog dialog, int position);
     }

     /**
      * May stay null; a tap then only closes the dialog.
      */
     private DialogClickCallBack mDialogClickCallBack;


     public SelectDialog(Context context, boolean cancelable,
                         DialogInterface.OnCancelListener cancelListener) {
          super(context, cancelable, cancelListener);
          initWithContext(context);
     }

     public SelectDialog(Context context, int theme) {
          super(context, theme);
          initWithContext(context);
     }

     public SelectDialog(Context context) {
          super(context);
          initWithContext(context);
     }

     /**
      * Runs after the super constructor, so getWindow() already exists for reading the display
      * width.
      */
     @SuppressLint("InflateParams") private void initWithContext(Context context) {
          mContext = context;
          mInflater = (LayoutInflater) context
                  .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

          // Inflated with no parent, so the layout's own root params are dropped; the params
          // passed to setContentView below decide the size.
          View mContentView = mInflater.inflate(R.layout.select_dialog_layout, null);

          vListView = (ListView) mContentView.findViewById(R.id.list_view);

          // dialog width is 80% of the screen width
          int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
          // For example a 1080-pixel-wide display gives 864; the cast truncates any fraction.
          width = (int) (width * 0.8f);
          // Width is fixed to the computed value and height follows the list content.
          setContentView(mContentView, new ViewGroup.LayoutParams(width,
                  ViewGroup.LayoutParams.WRAP_CONTENT));
     }

     /**
      * Each call installs a new adapter, replacing any earlier rows; a null list shows no rows.
      */
     public void setListData(List<String> list) {
          vListView.setAdapter(new ListDataAdapter(list));
     }

     private class ListDataAdapter extends BaseAdapter {
          private List<String> list;

          public ListDataAdapter(List<String> list) {
               this.list = list;
          }

          @Override
          public int getCount() {
               // A null list counts as empty, so getView is never reached with a null list.
               return list == null ? 0 : list.size();
          }

          @Override
          public Object getItem(int position) {
               // The click listener uses the captured position directly, so item and id lookups
               // are not needed here.
               return null;
          }

          @Override
          public long getItemId(int position) {
               return 0;
          }

          @SuppressLint("InflateParams") @Override
          public View getView(final int position, View convertView, ViewGroup parent) {
               ViewHolder holder;
               // Standard view-holder reuse: child views are looked up once per inflated row and
               // kept on its tag for recycled rows.
               if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = mInflater.inflate(R.layout.item_select_dialog, null);
                    holder.vTitleText = (TextView) convertView.findViewById(R.id.content);
                    holder.vLineView = convertView.findViewById(R.id.line_view);

                    convertView.setTag(holder);
               } else {
                    holder = (ViewHolder) convertView.getTag();
               }

               holder.vTitleText.setText(list.get(position));

               // no separator line below the last item
               if (position == list.size() - 1) {
                    holder.vLineView.setVisibility(View.GONE);
               } else {
                    holder.vLineView.setVisibility(View.VISIBLE);
               }

               // The listener is replaced on every bind because a recycled row may earlier have
               // shown a different position; each new listener captures the current one.
               convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                         if (null != mDialogClickCallBack) {
                              mDialogClickCallBack.onSelectPosition(SelectDialog.this,
                                      position);
                         }
                         // Runs after the callback, so the callback sees the dialog still showing.
                         dismiss();
                    }
               });

               return convertView;
          }

          class ViewHolder {
               TextView vTitleText;
               View vLineView;
          }
     }

     public void setDialogClickCallBack(DialogClickCallBack DialogClickCallBack) {
          this.mDialogClickCallBack = DialogClickCallBack;
     }

}
