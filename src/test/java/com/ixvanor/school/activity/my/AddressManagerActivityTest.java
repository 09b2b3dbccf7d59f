/*
 * Exercises the address manager as a parent whose addresses are added through
 * MyShoppingCartActivityTest.addAddresses. It covers listing and reloading, the add and edit forms
 * with their field checks, setting a default, deleting, and returning a row in select mode. The
 * fields uid, manager and list are set by addresses and by show or open, so each test calls
 * addresses first and then opens the manager before using row or onServer. Forms started for a
 * result are built from the captured intent, and back hands their result to the manager through
 * its shadow.
 */
package com.ixvanor.school.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixvanor.school.AppCase;
import com.ixvanor.school.MainActivity;
import com.ixvanor.school.R;
import com.ixvanor.school.common.HttpUtils;
import com.ixvanor.school.model.AddressManagerModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.List;

/** The address manager, adding and editing addresses. */
public class AddressManagerActivityTest extends AppCase {

    /**
     * The parent's id as a string, the form the API calls take; set by addresses.
     */
    private String uid;
    private AddressManagerActivity manager;
    private RecyclerView list;

    /** Logs the parent in with the addresses named (the first one is the default). */
    private void addresses(String... names) {
        uid = String.valueOf(login(PARENT).getId());
        MyShoppingCartActivityTest.addAddresses(uid, names);
    }

    /** Takes the manager once it lists count addresses. */
    private void show(AddressManagerActivity activity, int count) {
        manager = activity;
        list = manager.findViewById(R.id.recyclerView);
        // Waits for the data size and, when rows are expected, a bound first row, because row
        // reads text through view holders. A count of 0 skips the holder check, since an empty
        // list never binds position 0.
        idleUntil(() -> manager.adapter.getData().size() == count
                && (count == 0 || list.findViewHolderForAdapterPosition(0) != null));
        assertEquals(count, manager.adapter.getData().size());
    }

    private void open(int type, int count) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressManagerActivity.class).putExtra("type", type);
        show(Robolectric.buildActivity(AddressManagerActivity.class, intent).setup().get(), count);
    }

    private String row(int position, int id) {
        return MyShoppingCartActivityTest.text(list, position, id);
    }

    private List<AddressManagerModel> onServer() {
        return HttpUtils.getApi().lookAddress(uid).toBlocking().single().getData();
    }

    /** Sets the form's fields consignee, mobile, address (null keeps one) and taps 保存. */
    private static void save(Activity form, String... values) {
        // values needs three entries. An empty string is set as is, which blanks a field to
        // trigger its error, while null keeps the field's current text. For example, save(add,
        // "王五", "", null) sets the name, empties the mobile and keeps the address.
        int[] ids = {R.id.et_consignee_name, R.id.et_mobile, R.id.et_address};
        for (int i = 0; i < 3; i++) {
            if (values[i] != null) {
                ((EditText) form.findViewById(ids[i])).setText(values[i]);
            }
        }
        click(form.findViewById(R.id.tv_common_right));
    }

    /** Hands the result of the finished form back to the manager. */
    private void back(IntentForResult sent, Activity form) {
        // The result is read only once the form is finishing, after its save. receiveResult is
        // given sent.intent, so the manager gets the result for REQUEST_ADD or REQUEST_EDIT.
        idleUntil(form::isFinishing);
        shadowOf(manager).receiveResult(sent.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }

    /** The My tab opens the list of the user's addresses, the default one first; its end loads nothing more, a pull reloads it. */
    @Test
    public void myTabOpensTheAddressList() {
        addresses("张三", "李四", "王五", "赵六", "孙七", "周八", "吴九", "郑十", "钱一", "冯二");
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.ll_my));
        click(main.findViewById(R.id.ll_address_management));
        show(next(main, AddressManagerActivity.class), 10);
        assertEquals("张三\t\t\t13900000000", row(0, R.id.tv_name_mobile));
        assertEquals("李四路1号", row(1, R.id.tv_address));

        list.scrollToPosition(9);
        idleUntil(() -> list.findViewHolderForAdapterPosition(9) != null);
        // The adapter still counts 10 items with the tenth row bound, so no extra row follows the
        // last address.
        assertEquals("no load-more row after the last address", 10, list.getAdapter().getItemCount());
        MyShoppingCartActivityTest.addAddresses(uid, "陈三");
        // The eleventh address is added on the server directly, and onRefresh is called as a pull
        // would call it. The list reaching 11 shows the reload fetched it.
        manager.onRefresh();
        idleUntil(() -> manager.adapter.getData().size() == 11);
        assertEquals(11, manager.adapter.getData().size());
    }

    /** 新增收货地址 opens the form, which refuses each empty field, then saves; the list shows it. */
    @Test
    public void addedAddressIsCheckedSavedAndListed() {
        addresses();
        open(AddressManagerActivity.TYPE_SHOW, 0);
        click(manager.findViewById(R.id.tv_receiving_address));
        IntentForResult sent = shadowOf(manager).getNextStartedActivityForResult();
        assertEquals(AddressManagerActivity.REQUEST_ADD, sent.requestCode);
        AddressAddActivity add = Robolectric.buildActivity(AddressAddActivity.class, sent.intent).setup().get();
        save(add, "", "13911112222", "体育西路8号");
        assertToast("请输入收货人");
        save(add, "王五", "", null);
        assertToast("请输入手机号");
        save(add, null, "13911112222", "");
        assertToast("请输入详细地址");
        assertTrue(onServer().isEmpty());

        // The name and mobile kept from the earlier calls, 王五 and 13911112222, complete the form
        // once the address is filled again.
        save(add, null, null, "体育西路8号");
        back(sent, add);
        idleUntil(() -> manager.adapter.getData().size() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("王五\t\t\t13911112222", row(0, R.id.tv_name_mobile));
        assertEquals("体育西路8号", onServer().get(0).getAddress());
    }

    /** 编辑 opens the form filled with the address; saving updates it and the list. */
    @Test
    public void editedAddressIsSavedAndListed() {
        addresses("张三", "李四");
        open(AddressManagerActivity.TYPE_SHOW, 2);
        tapInRow(list, 1, R.id.ll_edit);
        IntentForResult sent = shadowOf(manager).getNextStartedActivityForResult();
        assertEquals(AddressManagerActivity.REQUEST_EDIT, sent.requestCode);
        AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class, sent.intent).setup().get();
        assertEquals("李四路1号", ((EditText) edit.findViewById(R.id.et_address)).getText().toString());
        save(edit, null, null, "珠江新城5号");
        back(sent, edit);
        idleUntil(() -> "珠江新城5号".equals(row(1, R.id.tv_address)));
        assertEquals("珠江新城5号", row(1, R.id.tv_address));
        assertEquals("珠江新城5号", onServer().get(1).getAddress());
    }

    /** In show mode a row tap does nothing, 默认地址 moves the row up marked, 删除 removes it. */
    @Test
    public void showModeSetsDefaultAndDeletes() {
        addresses("张三", "李四");
        open(AddressManagerActivity.TYPE_SHOW, 2);
        tapInRow(list, 1, R.id.ll_address);
        assertFalse(manager.isFinishing());

        tapInRow(list, 1, R.id.ll_being_used);
        // Making row 1 the default moves 李四 to position 0 and 张三 to position 1, both on screen and
        // in the server's order. The moved row's marker shows the selected drawable.
        idleUntil(() -> row(0, R.id.tv_address).equals("李四路1号"));
        assertEquals("张三路1号", row(1, R.id.tv_address));
        ImageView marker = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_being_used);
        assertEquals(R.drawable.ic_address_manager_select, shadowOf(marker.getDrawable()).getCreatedFromResId());
        assertEquals("李四", onServer().get(0).getConsignee_name());

        // After the reorder, position 1 holds 张三, so this delete leaves only 李四.
        tapInRow(list, 1, R.id.ll_delete);
        idleUntil(() -> manager.adapter.getData().size() == 1);
        assertEquals("李四", manager.adapter.getItem(0).getConsignee_name());
        assertEquals(1, onServer().size());
    }

    /** Select mode refuses to delete and returns the tapped row. */
    @Test
    public void selectModeReturnsTheTappedRow() {
        addresses("张三", "李四");
        open(AddressManagerActivity.TYPE_SELECT, 2);
        // TYPE_SELECT refuses the delete with a toast and the server keeps both addresses. A row
        // tap sets RESULT_OK with the row's model under "result", matched by id against the
        // server's second address.
        tapInRow(list, 0, R.id.ll_delete);
        assertToast("不能删除!");
        assertEquals(2, onServer().size());
        tapInRow(list, 1, R.id.ll_address);
        assertEquals(Activity.RESULT_OK, shadowOf(manager).getResultCode());
        AddressManagerModel chosen = shadowOf(manager).getResultIntent().getParcelableExtra("result");
        assertEquals(onServer().get(1).getId(), chosen.getId());
    }
}
