// Stand-in for the ad-list wrapper: it shows the wrapped adapter's rows and follows its data
// changes. There is no ad service here, so its ad settings are taken and unused and no ad row is
// ever added.
package com.clockbyte.admobadapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.EnumSet;

public class AdmobAdapterWrapper extends BaseAdapter {
    private BaseAdapter adapter;

    public AdmobAdapterWrapper(Context context, String adUnitId, EnumSet<EAdType> adTypes) {
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    public void setLimitOfAds(int limitOfAds) {
    }

    public void setNoOfDataBetweenAds(int noOfDataBetweenAds) {
    }

    public void setFirstAdIndex(int firstAdIndex) {
    }

    public void setContentAdsLayoutContext(ContentAdLayoutContext layoutContext) {
    }

    public void requestUpdateAd() {
    }

    @Override
    public int getCount() {
        // Unlike the real wrapper, which counts ad rows in among the data rows, the count and
        // positions here are exactly the wrapped adapter's.
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return adapter.getView(position, convertView, parent);
    }
}
