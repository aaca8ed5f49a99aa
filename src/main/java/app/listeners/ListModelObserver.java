/*
 * Observer whose constructor overload fixes the action. The r_2 overload routes each changed
 * value, cast to TnkRwdFilter.FilterModel, to TnkAdListModel.a together with the stored owner. The
 * TnkAdListHeader overload routes a Boolean change to TnkAdListHeader.a.
 */
package app.listeners;

import androidx.lifecycle.Observer;
import androidx.lifecycle.r_2;

import com.tnkfactory.ad.TnkAdListModel;
import com.tnkfactory.ad.TnkRwdFilter;
import com.tnkfactory.ad.basic.TnkAdListHeader;

public final class ListModelObserver implements Observer {
    public final int action;
    public final TnkAdListModel listModel;
    public final Object owner;

    public ListModelObserver(TnkAdListModel listModel, r_2 owner) {
        this.action = 0;
        this.listModel = listModel;
        this.owner = owner;
    }

    public ListModelObserver(TnkAdListHeader owner, TnkAdListModel listModel) {
        this.action = 1;
        this.owner = owner;
        this.listModel = listModel;
    }

    /**
     * A changed value of any other type fails with ClassCastException at this cast.
     */
    @Override
    public final void onChanged(Object object) {
        switch (action) {
            case 0:
                TnkAdListModel.a(this.listModel, (r_2) this.owner, (TnkRwdFilter.FilterModel) object);
                return;
            default:
                TnkAdListHeader.a((TnkAdListHeader) this.owner, this.listModel, (Boolean) object);
                return;
        }
    }
}
