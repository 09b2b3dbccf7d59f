package com.ixvanor.school.common;

import com.ixvanor.school.model.AddressManagerModel;
import com.ixvanor.school.model.AdvertisementModel;
import com.ixvanor.school.model.AppUpdateModel;
import com.ixvanor.school.model.BindingChildrenModel;
import com.ixvanor.school.model.CityModel;
import com.ixvanor.school.model.ClassAssignmentModel;
import com.ixvanor.school.model.CountyModel;
import com.ixvanor.school.model.HttpResult;
import com.ixvanor.school.model.MyShoppingCartModel;
import com.ixvanor.school.model.NewDetailModel;
import com.ixvanor.school.model.NewsModel;
import com.ixvanor.school.model.NoticeAnnouncementModel;
import com.ixvanor.school.model.NoticeBulletinDetailsModel;
import com.ixvanor.school.model.OrderAlreadyPaidModel;
import com.ixvanor.school.model.OrderUnpaidModel;
import com.ixvanor.school.model.PayCodeModel;
import com.ixvanor.school.model.PersonalModel;
import com.ixvanor.school.model.ProvinceModel;
import com.ixvanor.school.model.SchoolIntroductionDetailsModel;
import com.ixvanor.school.model.SchoolIntroductionModel;
import com.ixvanor.school.model.SchoolTypeModel;
import com.ixvanor.school.model.SchoolUniformDetailsModel;
import com.ixvanor.school.model.SchoolUniformModel;
import com.ixvanor.school.model.SignInParentModel;
import com.ixvanor.school.model.SignInTeacherDetailsModel;
import com.ixvanor.school.model.SignInTeacherModel;
import com.ixvanor.school.model.TeacherClassModel;
import com.ixvanor.school.model.UserInfoModel;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface Api {

    /**
     * 短信验证码
     *
     * @param custom_security
     * @param mobile
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("sms/send.action")
    Observable<HttpResult<Object>> sendVerificationCode(@Header("custom_security") String custom_security
            , @Field("mobile") String mobile, @Field("type") int type);

    /**
     * 注册_学生家长
     *
     * @param mobile           手机号码
     * @param smsCode          短信验证码
     * @param student_number   学生编号
     * @param student_name     学生姓名
     * @param password         密码
     * @param repeatPassword   重复密码
     * @return
     */
    @FormUrlEncoded
    @POST("user/app_parentRegist.action")
    Observable<HttpResult<Object>> registerParent(@Field("mobile") String mobile, @Field("smsCode") String smsCode
            , @Field("student_number") String student_number, @Field("student_name") String student_name, @Field("password") String password
            , @Field("repeatPassword") String repeatPassword);

    /**
     * 注册_教师
     *
     * @param mobile          手机号码
     * @param smsCode         短信验证码
     * @param password        密码
     * @param repeatPassword  重复密码
     * @return
     */
    @FormUrlEncoded
    @POST("user/app_teacherRegist.action")
    Observable<HttpResult<Object>> registerTeacher(@Field("mobile") String mobile, @Field("smsCode") String smsCode
            , @Field("password") String password, @Field("repeatPassword") String repeatPassword);

    @FormUrlEncoded
    @POST("user/app_commonRegist.action")
    Observable<HttpResult<Object>> registerVisitor(@Field("mobile") String mobile, @Field("smsCode") String smsCode
            , @Field("password") String password, @Field("repeatPassword") String repeatPassword);


    /**
     * 登陆
     *
     * @param mobile            手机号码
     * @param password          密码
     * @return
     */
    @FormUrlEncoded
    @POST("user/app_login.action")
    Observable<HttpResult<UserInfoModel>> login(@Field("mobile") String mobile, @Field("password") String password);


    /**
     * 绑定孩子
     *
     * @param id                 用户ID
     * @param student_number     学生编号
     * @return
     */
    @GET("parentInfo/app_bindChild.action")
    Observable<HttpResult<Object>> parentBindingStudent(@Query("id") String id, @Query("student_number") String student_number);

    /**
     * 忘记密码
     *
     * @param mobile
     * @param smsCode
     * @param password
     * @param repeatPassword
     * @return
     */
    @FormUrlEncoded
    @POST("user/app_resetPassword.action")
    Observable<HttpResult<Object>> forgetPassword(@Field("mobile") String mobile, @Field("smsCode") String smsCode
            , @Field("password") String password, @Field("repeatPassword") String repeatPassword);

    @GET("")
    Observable<HttpResult<Object>> changePassword();

    /**
     * 查询绑定孩子列表
     *
     * @param user_id            用户ID
     * @return
     */
    @GET("parentInfo/app_qryBindedChilden.action")
    Observable<HttpResult<List<BindingChildrenModel>>> lookBindingChildren(@Query("user_id") String user_id);

    /**
     * 置顶孩子
     *
     * @param id                 绑定孩子ID
     * @return
     */
    @GET("parentInfo/app_setTopChild.action")
    Observable<HttpResult<Object>> setTopChildren(@Query("id") int id);

    /**
     * 查询 省份 全国 按钮
     * @return
     */
    @GET("nation/app_qryAllProvince.action")
    Observable<HttpResult<List<ProvinceModel>>> lookProvince();

    /**
     * 查询 省市
     * @return
     */
    @GET("nation/app_qryCitiesByProvinceCode.action")
    Observable<HttpResult<List<CityModel>>> lookCity(@Query("prov_code") String prov_code);

    /**
     * 查询 区/县
     * @return
     */
    @GET("nation/app_qryDistrictsByCityCode.action")
    Observable<HttpResult<List<CountyModel>>> lookCounty(@Query("city_code") String city_code);

    /**
     * 查询 学校类型
     * @return
     */
    @GET("school/app_qryCategorys.action")
    Observable<HttpResult<List<SchoolTypeModel>>> lookSchoolType();

    /**
     * 查询 学校
     * @param school_category       学校类别
     * @param prov_code             省
     * @param city_code             市
     * @param district_code         县
     * @param name                  搜索学校名称
     * @param pageindex             第几页
     * @return
     */
    @GET("school/app_qry.action")
    Observable<HttpResult<List<SchoolIntroductionModel>>> lookSchoolIntroduction(@Query("school_category") String school_category
            , @Query("prov_code") String prov_code, @Query("city_code") String city_code, @Query("district_code") String district_code
            , @Query("name") String name, @Query("pageIndex") int pageindex, @Query("pageSize") int size);

    /**
     * 查询 学校介绍 详情
     * @param id                                 学校id
     * @return
     */
    @GET("school/app_qryDetail.action")
    Observable<HttpResult<SchoolIntroductionDetailsModel>> lookSchoolIntroductionDetails(@Query("id") int id);

    /**
     * 查询 校服
     * @param user_id                        用户id
     * @param pageindex                      第几页
     * @return
     */
    @GET("schoolUniform/app_qry.action")
    Observable<HttpResult<List<SchoolUniformModel>>> lookSchoolUniform(@Query("user_id") String user_id
            , @Query("pageIndex") int pageindex, @Query("pageSize") int size);

    /**
     * 查询 校服 详情
     * @param id                          校服id
     * @return
     */
    @GET("schoolUniform/app_getDetail.action")
    Observable<HttpResult<SchoolUniformDetailsModel>> lookSchoolUniformDetails(@Query("id") int id);

    /**
     * 查询 广告
     * @param user_id                   id
     * @param type                      1 教育 ， 2 校服， 3 学校
     * @return
     */
    @GET("banner/app_qry.action")
    Observable<HttpResult<List<AdvertisementModel>>> lookAdvertisement(@Query("user_id") String user_id, @Query("type") int type);

    /**
     * 查询 广告 详情
     * @param id                            广告id
     * @return
     */
    @GET("banner/app_getDetail.action")
    Observable<HttpResult<String>> lookAdvertisementDetails(@Query("id") int id);

    /**
     * 查询 通知公告
     * @param user_id                     id
     * @param type                        1 教育 ， 2 作业
     * @param pageindex                   第几页
     * @return
     */
    @GET("notice/app_qryNoticeList.action")
    Observable<HttpResult<List<NoticeAnnouncementModel>>> lookNoticeAnnouncement(@Query("user_id") String user_id
            , @Query("type") int type, @Query("pageIndex") int pageindex, @Query("pageSize") int size);

    /**
     * 查询 通知公告 详情
     * @param id                         通知公告 id
     * @return
     */
    @GET("notice/app_getDetail.action")
    Observable<HttpResult<NoticeBulletinDetailsModel>> lookNoticeBulletinDetails(@Query("id") int id);

    /**
     * 查询 教育新闻
     * @param user_id                    id
     * @param type                       1 上学路上， 2校园快报， 3 安全第一
     * @param title                      搜索标题
     * @param pageindex                  第几页
     * @param size                       每页的条数
     * @return
     */
    @GET("news/app_qry.action")
    Observable<HttpResult<List<NewsModel>>> lookEducationalNews(@Query("user_id") String user_id, @Query("type") int type
            , @Query("title") String title, @Query("pageIndex") int pageindex, @Query("pageSize") int size);

    /**
     * 返回符合 新闻/资讯 推荐列表
     * @param user_id                    id
     * @param type                       1 教育新闻， 2校园资讯
     * @param pageindex                  第几页
     * @param size                       每页的条数
     * @return
     */
    @GET("news/app_qry.action")
    Observable<HttpResult<List<NewsModel>>> lookrecommendation(@Query("user_id") String user_id, @Query("type") int type, @Query("pageIndex") int pageindex
            , @Query("pageSize") int size);

    /**
     * 查询 教育新闻 详情
     * @param id                 id
     * @return
     */
    @GET("news/app_getDetail.action")
    Observable<HttpResult<NewDetailModel>> lookEducationalNewsDetails(@Query("id") int id);

    /**
     * 查询 校园资讯
     * @param user_id                    id
     * @param type                       1 上学路上， 2校园快报， 3 安全第一
     * @param title                      搜索标题
     * @param pageindex                  第几页
     * @param size                       每页的条数
     * @return
     */
    @GET("news/app_qry.action")
    Observable<HttpResult<List<NewsModel>>> lookSchoolNews(@Query("user_id") String user_id, @Query("type") int type
            , @Query("title") String title, @Query("pageIndex") int pageindex, @Query("pageSize") int size);

    /**
     * 查询 校园资讯 详情
     * @param id                 id
     * @return
     */
    @GET("news/app_getDetail.action")
    Observable<HttpResult<NewDetailModel>> lookSchoolNewsDetails(@Query("id") int id);

    /**
     * 学生签到记录 (家长)
     * @param user_id                     id
     * @param month                       月
     * @return
     */
    @GET("parentInfo/app_qryChildrenSignRecords.action")
    Observable<HttpResult<List<SignInParentModel>>> lookSignInParent(@Query("user_id") String user_id, @Query("date") String month);

    /**
     * 学生签到记录 (家长) 孩子每日签到
     * @param student_id                  学生id
     * @param time                       时间
     * @return
     */
    @GET("parentInfo/app_qryChildWholeSignRecords.action")
    Observable<HttpResult<List<String>>> lookSignInParentRecords(@Query("student_id") int student_id, @Query("date") String time);

    /**
     * 学生签到记录 (老师)
     * @param user_id                    id
     * @param class_id                   班级id
     * @param date                       时间
     * @param status                     状态 1 签到 2 正常离校 3 异常离校
     * @param pageindex                  第几页
     * @param size                      每页的条数
     * @return
     */
    @GET("teacher/app_getStudentsOfSign.action")
    Observable<HttpResult<List<SignInTeacherModel>>> lookSignInTeacher(@Query("user_id") String user_id, @Query("class_id") String class_id, @Query("date") String date
            , @Query("status") int status, @Query("pageIndex") int pageindex, @Query("pageSize") int size);

    /**
     * 学生签到记录 (老师) 详情
     * @param student_id                   学生id
     * @param sign_date                    时间
     * @return
     */
    @GET("teacher/app_qryStudentSignRecords.action")
    Observable<HttpResult<SignInTeacherDetailsModel>> lookSignInTeacherDetails(@Query("student_id") int student_id, @Query("sign_date") String sign_date);

    /**
     * 查询老师 班级
     * @param user_id                    id
     * @return
     */
    @GET("teacher/app_getBindedClass.action")
    Observable<HttpResult<List<TeacherClassModel>>> lookTeacherClass(@Query("user_id") String user_id);

    /**
     * 查询 个人信息
     * @param user_id                 用户id
     * @return
     */
    @GET("user/app_qryPersonalInfo.action")
    Observable<HttpResult<PersonalModel>> lookPersonal(@Query("user_id") String user_id);

    /**
     * 查询我的地址
     * @param user_id                 用户id
     * @return
     */
    @GET("deliveryAddress/app_qryAddress.action")
    Observable<HttpResult<List<AddressManagerModel>>> lookAddress(@Query("user_id") String user_id);

    /**
     * 新增地址
     * @param user_id
     * @param consignee_name
     * @param mobile
     * @param address
     * @return
     */
    @FormUrlEncoded
    @POST("deliveryAddress/app_addAddress.action")
    Observable<HttpResult<Object>> addAddress(@Field("user_id") String user_id, @Field("consignee_name") String consignee_name
            , @Field("mobile") String mobile, @Field("address") String address);

    /**
     * 编辑地址
     * @param id
     * @param consignee_name
     * @param mobile
     * @param address
     * @return
     */
    @FormUrlEncoded
    @POST("deliveryAddress/app_editAddress.action")
    Observable<HttpResult<Object>> editAddress(@Field("id") int id, @Field("consignee_name") String consignee_name
            , @Field("mobile") String mobile, @Field("address") String address);

    /**
     * 删除收货地址
     * @param id                           地址ID
     * @return
     */
    @FormUrlEncoded
    @POST("deliveryAddress/app_deleteAddress.action")
    Observable<HttpResult<Object>> deleteAddress(@Field("id") int id);

    /**
     * 设置默认收货地址
     * @param id                         地址ID
     * @return
     */
    @FormUrlEncoded
    @POST("deliveryAddress/app_setDefaultAddress.action")
    Observable<HttpResult<Object>> defaultAddress(@Field("id") int id);

    /**
     * 校服提交订单（添加购物车）
     * @param uniform_id                     校服ID
     * @param size                           尺寸
     * @return
     */
    @FormUrlEncoded
    @POST("shoppingCart/app_addGoodsToShoppingCart.action")
    Observable<HttpResult<Object>> addShopingCar(@Field("user_id") String user_id, @Field("uniform_id") int uniform_id, @Field("size") String size);

    /**
     * 查询 购物车
     * @param user_id                   用户id
     * @param pageindex                  第几页
     * @param size                        每页的条数
     * @return
     */
    @GET("shoppingCart/app_qryShoppingCartList.action")
    Observable<HttpResult<List<MyShoppingCartModel>>> lookShopingCart(@Query("user_id") String user_id, @Query("pageIndex") int pageindex, @Query("pageSize") int size);

    /**
     * 修改购物车商品数量
     * @param id                         购物车ID
     * @param number                     修改后的数量
     * @return
     */
    @FormUrlEncoded
    @POST("shoppingCart/app_setGoodsNumberOfShoppingCart.action")
    Observable<HttpResult<Object>> setGoodsNumber(@Field("id") int id, @Field("number") int number);

    /**
     * 删除购物车商品
     * @param id                         购物车ID
     * @return
     */
    @FormUrlEncoded
    @POST("shoppingCart/app_deleteShoppingCart.action")
    Observable<HttpResult<Object>> deleteShoppingCart(@Field("id") String id);

    /**
     * 批量删除购物车商品
     * @param ids                         ID数组
     * @return
     */
    @FormUrlEncoded
    @POST("shoppingCart/app_deleteShoppingCartBatch.action")
    Observable<HttpResult<Object>> deleteShoppingCarts(@Field("ids") String ids);

    /**
     * 购物车结算
     * @param user_id            用户id
     * @param address_id         收货地址ID
     * @param shoppingCartArr         下单的购物车ID数组
     * @return
     */
    @FormUrlEncoded
    @POST("order/app_settlementShoppingCart.action")
    Observable<HttpResult<Object>> submissionOrder(@Field("user_id") String user_id, @Field("address_id") int address_id
            , @Field("shoppingCartArr") String shoppingCartArr);

    /**
     * 订单直接购买（立即购买）
     * @param user_id                    用户Id
     * @param address_id                收货地址ID
     * @param uniform_id              校服ID
     * @param size                     尺寸
     * @param number                  订单数量
     * @param money                  金额
     * @return
     */
    @FormUrlEncoded
    @POST("order/app_settlementDirectBuy.action")
    Observable<HttpResult<Object>> directBuy(@Field("user_id") String user_id, @Field("address_id") int address_id
            , @Field("uniform_id") int uniform_id, @Field("size") String size, @Field("number") int number, @Field("money") String money);

    /**
     * 查询 已支付的订单
     * @param user_id                   用户id
     * @param payment_status            状态
     * @param pageindex                 第几页
     * @param size                      每页的条数
     * @return
     */
    @GET("order/app_qryOrderList.action")
    Observable<HttpResult<List<OrderAlreadyPaidModel>>> lookOrderAlreadyPaid(@Query("user_id") String user_id, @Query("payment_status") int payment_status
            , @Query("pageIndex") int pageindex, @Query("pageSize") int size);

    /**
     * 查询 未支付的订单
     * @param user_id                   用户id
     * @param payment_status            状态
     * @param pageindex                 第几页
     * @param size                      每页的条数
     * @return
     */
    @GET("order/app_qryOrderList.action")
    Observable<HttpResult<List<OrderUnpaidModel>>> lookOrderUnpaid(@Query("user_id") String user_id, @Query("payment_status") int payment_status
            , @Query("pageIndex") int pageindex, @Query("pageSize") int size);
    /**
     * 上传支付截图
     * @param fieldMap                  数据参数
     * @param files                     截图文件
     * @return
     */
    @Multipart
    @POST("order/app_uploadPaymentImages.action")
    Observable<HttpResult<Object>> uploadPayScreenshot(@QueryMap Map<String, String> fieldMap, @Part List<MultipartBody.Part> files);

    @FormUrlEncoded
    @POST("order/app_getOrderPaymentQrCode.action")
    Observable<HttpResult<PayCodeModel>> lookPayCode(@Field("id") int order_id);

    /**
     * 发布通知公告 (老师)
     * @param user_id                   用户id
     * @param title                       标题
     * @param class_id                  班级id
     * @return
     */
    @FormUrlEncoded
    @POST("notice/app_publishNotice.action")
    Observable<HttpResult<Object>> releaseNoticeAnnouncement(@Field("user_id") String user_id, @Field("title") String title
            , @Field("class_id") String class_id);
    /**
     * 发布通知公告 (老师) 带文件
     * @param fieldMap                数据参数
     * @param files                   文件参数
     * @return
     */
    @Multipart
    @POST("notice/app_publishNotice.action")
    Observable<HttpResult<Object>> releaseNoticeAnnouncement(@QueryMap Map<String, String> fieldMap, @Part List<MultipartBody.Part> files);

    /**
     * 删除通知公告
     * @param user_id                 用户id
     * @param id                      通知公告id
     * @return
     */
    @FormUrlEncoded
    @POST("notice/app_deleteNotice.action")
    Observable<HttpResult<Object>> deleteNoticeAnnouncement(@Field("user_id") String user_id,  @Field("id")int id);

    /**
     * 查询 班级作业
     * @param user_id                    用户id
     * @param type                        1 教师班级作业, 2 家长班级作业
     * @param pageindex                  第几页
     * @param size                        每页的条数
     * @return
     */
    @GET("notice/app_qryNoticeList.action")
    Observable<HttpResult<List<ClassAssignmentModel>>> lookClassAssignment(@Query("user_id") String user_id,@Query("type") int type
            , @Query("pageIndex") int pageindex, @Query("pageSize") int size);

    /**
     * 删除班级作业
     * @param user_id                 用户id
     * @param id                      通知公告id
     * @return
     */
    @FormUrlEncoded
    @POST("notice/app_deleteNotice.action")
    Observable<HttpResult<Object>> deleteClassAssignment(@Field("user_id") String user_id,  @Field("id")int id);

    /**
     * 发布班级作业 (老师)
     * @param user_id                   用户id
     * @param title                       标题
     * @param class_id                  班级id
     * @return
     */
    @FormUrlEncoded
    @POST("notice/app_publishHomework.action")
    Observable<HttpResult<Object>> releaseClassAssignment(@Field("user_id") String user_id, @Field("title") String title
            , @Field("class_id") String class_id);
    /**
     * 检测最新版本
     *
     * @return
     */
    @GET("version/app_getLastVersionInfo.action")
    Observable<HttpResult<AppUpdateModel>> checkAppUpdate();


    /**
     *发布班级作业 (老师) 带文件
     * @param fieldMap                数据参数
     * @param files                   文件参数
     * @return
     */
    @Multipart
    @POST("notice/app_publishHomework.action")
    Observable<HttpResult<Object>> releaseClassAssignment(@QueryMap Map<String, String> fieldMap, @Part List<MultipartBody.Part> files);



    /**
     * 上传图片
     *@param fieldMap       数据参数,= 服务器的 @query
     * @param files 文件参数 = 服务器的part
     */
    @Multipart
    @POST("postPart")
    Observable<String> postPart(@QueryMap Map<String, String> fieldMap, @Part List<MultipartBody.Part> files);

}
