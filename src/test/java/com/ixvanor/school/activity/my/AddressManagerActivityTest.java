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
import android.widget.TextView;

import com.ixvanor.school.AppCase;
import com.ixvanor.school.MainActivity;
import com.ixvanor.school.R;
import com.ixvanor.school.common.HttpUtils;
import com.ixvanor.school.model.AddressManagerModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** J77 to J84: the address manager, adding and editing addresses. */
public class AddressManagerActivityTest extends AppCase {

    private String uid;
    private AddressManagerActivity manager;
    private RecyclerView list;

    /** Logs the parent in with the addresses named (the first is the default one). */
    private void addresses(String... names) {
        uid = String.valueOf(login(PARENT).getId());
        for (String name : names) {
            HttpUtils.getApi().addAddress(uid, name, "13900000000", name + "路1号").toBlocking().single();
        }
    }

    /** Takes the manager once it lists count addresses. */
    private void show(AddressManagerActivity activity, int count) {
        manager = activity;
        list = manager.findViewById(R.id.recyclerView);
        idleUntil(() -> rows() == count && (count == 0 || list.findViewHolderForAdapterPosition(count - 1) != null));
        assertEquals(count, rows());
    }

    /** The addresses listed (the adapter adds a load-more row after them). */
    private int rows() {
        return manager.adapter.getData().size();
    }

    private void open(int type, int count) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressManagerActivity.class).putExtra("type", type);
        show(Robolectric.buildActivity(AddressManagerActivity.class, intent).setup().get(), count);
    }

    private String rowText(int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private List<AddressManagerModel> serverAddresses() {
        return HttpUtils.getApi().lookAddress(uid).toBlocking().single().getData();
    }

    /** Fills the address form and saves it (title right 保存). */
    private static void save(Activity form, String name, String mobile, String address) {
        ((EditText) form.findViewById(R.id.et_consignee_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) form.findViewById(R.id.et_address)).setText(address);
        click(form.findViewById(R.id.tv_common_right));
    }

    /** Hands the result of the form started for result back to the manager. */
    private void returnFrom(ShadowActivity.IntentForResult sent, Activity form) {
        idleUntil(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        shadowOf(manager).receiveResult(sent.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }

    /** J77: the My tab opens the list of the user's addresses, the default one first. */
    @Test
    public void myTabOpensTheAddressList() {
        addresses("张三", "李四");
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.ll_my));
        click(main.findViewById(R.id.ll_address_management));
        show(next(main, AddressManagerActivity.class), 2);

        assertEquals("张三\t\t\t13900000000", rowText(0, R.id.tv_name_mobile));
        assertEquals("张三路1号", rowText(0, R.id.tv_address));
        assertEquals("李四路1号", rowText(1, R.id.tv_address));
    }

    /** J78, J83: 新增收货地址 opens the form; saving stores the address and the list shows it. */
    @Test
    public void addedAddressIsSavedAndListed() {
        addresses();
        open(AddressManagerActivity.TYPE_SHOW, 0);
        click(manager.findViewById(R.id.tv_receiving_address));
        ShadowActivity.IntentForResult sent = shadowOf(manager).getNextStartedActivityForResult();
        assertEquals(AddressManagerActivity.REQUEST_ADD, sent.requestCode);
        AddressAddActivity add = Robolectric.buildActivity(AddressAddActivity.class, sent.intent).setup().get();
        save(add, "王五", "13911112222", "体育西路8号");
        returnFrom(sent, add);

        idleUntil(() -> rows() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("王五\t\t\t13911112222", rowText(0, R.id.tv_name_mobile));
        assertEquals("体育西路8号", serverAddresses().get(0).getAddress());
    }

    /** J83 rules: each empty field is refused with its own hint and nothing is saved. */
    @Test
    public void addFormRefusesEmptyFields() {
        addresses();
        AddressAddActivity add = start(AddressAddActivity.class);
        save(add, "", "13911112222", "体育西路8号");
        assertToast("请输入收货人");
        save(add, "王五", "", "体育西路8号");
        assertToast("请输入手机号");
        save(add, "王五", "13911112222", "");
        assertToast("请输入详细地址");
        assertFalse(add.isFinishing());
        assertTrue(serverAddresses().isEmpty());
    }

    /** J79, J84: 编辑 opens the form filled with the address; saving updates it and the list. */
    @Test
    public void editedAddressIsSavedAndListed() {
        addresses("张三", "李四");
        open(AddressManagerActivity.TYPE_SHOW, 2);
        tapInRow(list, 1, R.id.ll_edit);
        ShadowActivity.IntentForResult sent = shadowOf(manager).getNextStartedActivityForResult();
        assertEquals(AddressManagerActivity.REQUEST_EDIT, sent.requestCode);
        AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class, sent.intent).setup().get();
        assertEquals("李四", ((EditText) edit.findViewById(R.id.et_consignee_name)).getText().toString());
        assertEquals("李四路1号", ((EditText) edit.findViewById(R.id.et_address)).getText().toString());
        save(edit, "李四", "13900000000", "珠江新城5号");
        returnFrom(sent, edit);

        idleUntil(() -> "珠江新城5号".equals(rowText(1, R.id.tv_address)));
        assertEquals("珠江新城5号", rowText(1, R.id.tv_address));
        assertEquals("珠江新城5号", serverAddresses().get(1).getAddress());
        assertEquals(2, serverAddresses().size());
    }

    /** J80: 默认地址 makes the row the default one: it moves to the top, marked, here and on the server. */
    @Test
    public void defaultAddressMovesToTheTop() {
        addresses("张三", "李四");
        open(AddressManagerActivity.TYPE_SHOW, 2);
        tapInRow(list, 1, R.id.ll_being_used);
        idleUntil(() -> rowText(0, R.id.tv_address).equals("李四路1号"));
        assertEquals("李四路1号", rowText(0, R.id.tv_address));
        assertEquals("张三路1号", rowText(1, R.id.tv_address));
        assertEquals(R.drawable.ic_address_manager_select, marker(0));
        assertEquals(R.drawable.ic_address_manager_normal, marker(1));
        assertEquals("李四", serverAddresses().get(0).getConsignee_name());
        assertEquals(1, serverAddresses().get(0).getIsDefault());
    }

    private int marker(int position) {
        ImageView icon = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_being_used);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /** J81: 删除 in show mode removes the row here and on the server. */
    @Test
    public void deleteRemovesTheRowInShowMode() {
        addresses("张三", "李四");
        open(AddressManagerActivity.TYPE_SHOW, 2);
        tapInRow(list, 0, R.id.ll_delete);
        idleUntil(() -> rows() == 1);
        assertEquals(1, rows());
        idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("李四路1号", rowText(0, R.id.tv_address));
        assertEquals(1, serverAddresses().size());
        assertEquals("李四", serverAddresses().get(0).getConsignee_name());
    }

    /** J81, J82: select mode refuses to delete and returns the tapped row; show mode returns nothing. */
    @Test
    public void rowTapsFollowTheMode() {
        addresses("张三", "李四");
        open(AddressManagerActivity.TYPE_SHOW, 2);
        tapInRow(list, 1, R.id.ll_address);
        assertFalse(manager.isFinishing());

        open(AddressManagerActivity.TYPE_SELECT, 2);
        tapInRow(list, 0, R.id.ll_delete);
        assertToast("不能删除!");
        assertEquals(2, serverAddresses().size());
        tapInRow(list, 1, R.id.ll_address);
        assertTrue(manager.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(manager).getResultCode());
        AddressManagerModel chosen = shadowOf(manager).getResultIntent().getParcelableExtra("result");
        assertEquals("李四", chosen.getConsignee_name());
        assertEquals(serverAddresses().get(1).getId(), chosen.getId());
    }
}
