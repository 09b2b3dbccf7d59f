// Part of the stand-in for the school's server (stubs/server), for local runs and tests: not the real server.
package com.ixvanor.school.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in's whole state: read by Gson from seed.json (keys = field names), then changed in
 * memory by the requests. Image fields hold paths relative to the server root ("images/x.png").
 */
class Data {
    List<Region> provinces = new ArrayList<>();
    List<Category> categories = new ArrayList<>();
    List<School> schools = new ArrayList<>();
    List<User> users = new ArrayList<>();
    List<SchoolClass> classes = new ArrayList<>();
    List<Student> students = new ArrayList<>();
    List<Child> children = new ArrayList<>();
    List<News> news = new ArrayList<>();
    List<Banner> banners = new ArrayList<>();
    List<Uniform> uniforms = new ArrayList<>();
    List<Sign> signs = new ArrayList<>();
    List<Order> orders = new ArrayList<>();
    List<Address> addresses = new ArrayList<>();
    List<CartRow> carts = new ArrayList<>();
    List<Notice> notices = new ArrayList<>();
    PayCodes pay_codes = new PayCodes();
    Version version = new Version();

    /** Everything that has an id. */
    static class Row {
        int id;
    }

    /** A province (with cities), a city (with districts) or a district. */
    static class Region {
        String code;
        String name;
        List<Region> cities = new ArrayList<>();
        List<Region> districts = new ArrayList<>();
    }

    static class Category {
        int category;
        String name;
    }

    static class School extends Row {
        String name;
        int category;
        String prov_code;
        String city_code;
        String district_code;
        String introduction;
    }

    /** type 1 parent, 2 teacher, 3 visitor. */
    static class User extends Row {
        int type;
        String mobile;
        String password;
        String name;
        String head;
    }

    static class SchoolClass extends Row {
        String class_name;
        int school_id;
        int teacher_id;
    }

    static class Student extends Row {
        String student_number;
        String student_name;
        int class_id;
    }

    /** Parent-student link; its id is what the app calls the child's id. */
    static class Child extends Row {
        int parent_id;
        int student_id;
        int is_top;
    }

    /** type 1 education news, 2 school news. */
    static class News extends Row {
        int type;
        String title;
        String img;
        String add_time;
        String content;
    }

    /** type 1 top banner, 2 bottom banner; details is HTML. */
    static class Banner extends Row {
        int type;
        String img;
        String details;
    }

    static class Uniform extends Row {
        int school_id;
        String uniform_name;
        BigDecimal price;
        String details;
        List<String> images = new ArrayList<>();
        List<String> sizes = new ArrayList<>();
    }

    /** One passage through the school gate: direction 1 in, 2 out, 3 abnormal; date "today"/"yesterday"/yyyy-MM-dd. */
    static class Sign {
        int student_id;
        String date;
        int direction;
        String time;
    }

    /** One order per product line; price = unit price, money = price × number. */
    static class Order extends Row {
        int user_id;
        int address_id;
        int uniform_id;
        String size;
        int number;
        BigDecimal price;
        BigDecimal money;
        int payment_status;
        String order_number;
        String add_time;
        List<String> images = new ArrayList<>();
    }

    static class Address extends Row {
        int user_id;
        String consignee_name;
        String mobile;
        String address;
        int isDefault;
    }

    static class CartRow extends Row {
        int user_id;
        int uniform_id;
        String size;
        int number;
    }

    /** type 1 notice, 2 homework; class_id 0 = all classes of the teacher. */
    static class Notice extends Row {
        int type;
        int teacher_id;
        int class_id;
        String title;
        String add_time;
        List<String> images = new ArrayList<>();
    }

    static class PayCodes {
        String alipay_image;
        String weChat_image;
    }

    static class Version {
        int version_num;
        String update_url;
        int force_update;
        String update_describe;
    }
}
