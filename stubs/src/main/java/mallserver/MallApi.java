/*
 * Part of the stand-in for the mall server (the real one can't be had): the endpoints and the
 * in-memory data they work on, seeded from mallserver/data.json. Each handler below says the
 * fields it reads from params and the shape of resultInfo (always sent as a string: JSON text or a
 * plain value) that its callers in the app parse. Ids arrive as numbers or strings alike.
 *
 * Common answers: an unknown id answers result false with a reason; a page beyond the data
 * answers result false "没有更多数据了" (a first page with nothing answers false with its own
 * reason). Picture paths are relative; the app prefixes its image hosts.
 */
package mallserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

@SuppressWarnings("unchecked")
final class MallApi {

    /** The ResultMsgBean sent back. */
    static final class Reply {
        final boolean result;
        final String reason;
        final String code;
        final String info;

        private Reply(boolean result, String reason, String code, String info) {
            this.result = result;
            this.reason = reason;
            this.code = code;
            this.info = info;
        }

        static Reply ok(String info) {
            return new Reply(true, "", "200", info);
        }

        static Reply okJson(Object value) {
            return ok(write(value));
        }

        static Reply fail(String reason) {
            return fail("400", reason);
        }

        static Reply fail(String code, String reason) {
            return new Reply(false, reason, code, "");
        }

        String toJson() {
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("result", result);
            map.put("reason", reason);
            map.put("resultCode", code);
            map.put("resultInfo", info);
            return write(map);
        }
    }

    private static final String NO_MORE = "没有更多数据了";

    private final List<Map<String, Object>> users;
    private final List<Map<String, Object>> shops;
    private final List<Map<String, Object>> firstCategories;
    private final List<Map<String, Object>> secondCategories;
    private final List<Map<String, Object>> goods;
    private final List<Map<String, Object>> carts;
    private final List<Map<String, Object>> favorites;
    private final List<Map<String, Object>> addresses;
    private final List<Map<String, Object>> refundReasons;
    private final List<Map<String, Object>> orders;
    private final Map<String, Object> fareRule;
    private final Map<String, Object> version;

    /** out_trade_no -> the codes of the orders it pays. */
    private final Map<String, List<String>> trades = new LinkedHashMap<>();
    /** handPhone -> the last reset code sent. */
    private final Map<String, String> resetCodes = new HashMap<>();
    /** Phones whose reset code has been checked. */
    private final Set<String> checkedPhones = new HashSet<>();
    private final Random random = new Random();
    private long nextId = 100;
    private int nextOrderSeq = 100;

    static Map<String, Object> loadSeed() throws IOException {
        InputStream in = MallApi.class.getResourceAsStream("/mallserver/data.json");
        if (in == null) {
            throw new IOException("mallserver/data.json not on the classpath");
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        in.close();
        return (Map<String, Object>) parse(new String(buffer.toByteArray(), StandardCharsets.UTF_8));
    }

    MallApi(Map<String, Object> seed) {
        users = list(seed, "users");
        shops = list(seed, "shops");
        firstCategories = list(seed, "firstCategories");
        secondCategories = list(seed, "secondCategories");
        goods = list(seed, "goods");
        carts = list(seed, "carts");
        favorites = list(seed, "favorites");
        addresses = list(seed, "addresses");
        refundReasons = list(seed, "refundReasons");
        orders = list(seed, "orders");
        fareRule = (Map<String, Object>) seed.get("fareRule");
        version = (Map<String, Object>) seed.get("version");
        for (Map<String, Object> order : orders) {
            Map<String, Object> address = find(addresses, "addressId", str(order, "addressId"));
            order.put("receiver", address == null ? new LinkedHashMap<String, Object>() : new LinkedHashMap<>(address));
        }
    }

    /** fastjson keeping the key order, reading decimals as Double (not BigDecimal). */
    private static Object parse(String text) {
        return JSON.parse(text, (JSON.DEFAULT_PARSER_FEATURE | Feature.OrderedField.mask) & ~Feature.UseBigDecimal.mask);
    }

    /** fastjson writing null values too, and a value met twice in full (no "$ref"). */
    private static String write(Object value) {
        return JSON.toJSONString(value, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect);
    }

    private static List<Map<String, Object>> list(Map<String, Object> seed, String key) {
        Object value = seed.get(key);
        return value == null ? new ArrayList<Map<String, Object>>() : (List<Map<String, Object>>) value;
    }

    String sentCode(String handPhone) {
        return resetCodes.get(handPhone);
    }

    String password(String handPhone) {
        Map<String, Object> user = find(users, "handPhone", handPhone);
        return user == null ? null : str(user, "password");
    }

    /**
     * Answers one request, or null for an unknown name.
     */
    Reply handle(String name, String paramsText) {
        Map<String, Object> p;
        try {
            Object parsed = paramsText == null || paramsText.trim().isEmpty() ? null : parse(paramsText);
            p = parsed instanceof Map ? (Map<String, Object>) parsed : new LinkedHashMap<String, Object>();
        } catch (JSONException ex) {
            return Reply.fail("参数格式错误");
        }
        switch (name) {
            case "commodityFirstCategoryInfo": return commodityFirstCategoryInfo(p);
            case "commoditySecondCategoryInfo": return commoditySecondCategoryInfo(p);
            case "searchCommskuBySecId": return searchCommskuBySecId(p);
            case "searchCommskuByIndex": return searchCommskuByIndex(p);
            case "showHomePage": return showHomePage(p);
            case "showShop": return showShop(p);
            case "showShopCommsku": return showShopCommsku(p);
            case "searchCommsku": return searchCommsku(p);
            case "searchCommodity": return searchCommodity(p);
            case "searchCommskuDetail": return searchCommskuDetail(p);
            case "addShoppingCart": return addShoppingCart(p);
            case "shoppingCartInfo": return shoppingCartInfo(p);
            case "alterShoppingCart": return alterShoppingCart(p);
            case "removeShoppingCart": return removeShoppingCart(p);
            case "addFavorite": return addFavorite(p);
            case "queryFavorite": return queryFavorite(p);
            case "cancelFavorite": return cancelFavorite(p);
            case "searchDefaultAddress": return searchDefaultAddress(p);
            case "searchAllAddress": return searchAllAddress(p);
            case "deleteAddress": return deleteAddress(p);
            case "getPostByOne": return getPostByOne(p);
            case "getPostByCart": return getPostByCart(p);
            case "buyGoods": return buyGoods(p);
            case "againBuyGoods": return againBuyGoods(p);
            case "payByAlipay": return payByAlipay(p);
            case "queryOrderManage": return queryOrderManage(p);
            case "cancelOrder": return cancelOrder(p);
            case "confirmReceipt": return confirmReceipt(p);
            case "searchOrderDetail": return searchOrderDetail(p);
            case "queryLogisticsTrack": return queryLogisticsTrack(p);
            case "queryRefundApplyReason": return queryRefundApplyReason(p);
            case "orderRefundApply": return orderRefundApply(p);
            case "getBaseInfo": return getBaseInfo(p);
            case "updateApp": return updateApp(p);
            case "resetSendMessage": return resetSendMessage(p);
            case "resetCheckRandom": return resetCheckRandom(p);
            case "resetPassword": return resetPassword(p);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- categories and goods lists

    /**
     * commodityFirstCategoryInfo: no fields.
     * resultInfo: [{fId:int, fName}] (FirstClassifyBean list).
     */
    private Reply commodityFirstCategoryInfo(Map<String, Object> p) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> f : firstCategories) {
            out.add(firstClassifyBean(f));
        }
        return Reply.okJson(out);
    }

    /**
     * commoditySecondCategoryInfo: categoryId (first-level fId).
     * resultInfo: [{sId:int, sName, sPic}] (SecondaryClassifyBean list).
     */
    private Reply commoditySecondCategoryInfo(Map<String, Object> p) {
        String fId = str(p, "categoryId");
        if (find(firstCategories, "fId", fId) == null) {
            return Reply.fail("分类不存在");
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> s : secondCategories) {
            if (str(s, "fId").equals(fId)) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("sId", num(s, "sId"));
                bean.put("sName", s.get("sName"));
                bean.put("sPic", s.get("sPic"));
                out.add(bean);
            }
        }
        if (out.isEmpty()) {
            return Reply.fail("该分类下暂无子分类");
        }
        return Reply.okJson(out);
    }

    /**
     * searchCommskuBySecId: categoryId (second-level sId), pageIndex (from 1; 4 a page).
     * resultInfo: [{skuCId:int goods id, skuCname, picUrl, salePrice:float, skuSellNum:int,
     * stock:int, brand}] (ClassifyGoodsBean list).
     */
    private Reply searchCommskuBySecId(Map<String, Object> p) {
        String sId = str(p, "categoryId");
        if (find(secondCategories, "sId", sId) == null) {
            return Reply.fail("分类不存在");
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> g : goods) {
            if (str(g, "categoryId").equals(sId)) {
                out.add(classifyGoodsBean(g));
            }
        }
        return page(out, intOf(p, "pageIndex", 1), 4, "该分类下暂无商品");
    }

    /**
     * searchCommskuByIndex: categoryId (first-level fId), pageIndex (from 1; 4 goods a page).
     * resultInfo: {picTitle: banner path, commskuData: [{categoryId:int second-level id,
     * categoryName, cId:int goods id, cName, cSalePrice:float, cPicurl, skuSellNum:int}]} (HomeOtherBean list).
     */
    private Reply searchCommskuByIndex(Map<String, Object> p) {
        String fId = str(p, "categoryId");
        Map<String, Object> first = find(firstCategories, "fId", fId);
        if (first == null) {
            return Reply.fail("分类不存在");
        }
        List<Object> all = new ArrayList<>();
        for (Map<String, Object> s : secondCategories) {
            if (!str(s, "fId").equals(fId)) {
                continue;
            }
            for (Map<String, Object> g : goods) {
                if (str(g, "categoryId").equals(str(s, "sId"))) {
                    Map<String, Object> bean = new LinkedHashMap<>();
                    bean.put("categoryId", num(s, "sId"));
                    bean.put("categoryName", s.get("sName"));
                    bean.put("cId", num(g, "cid"));
                    bean.put("cName", g.get("name"));
                    bean.put("cSalePrice", minPrice(g));
                    bean.put("cPicurl", firstPic(g));
                    bean.put("skuSellNum", num(g, "saleNumber"));
                    all.add(bean);
                }
            }
        }
        Reply reply = page(all, intOf(p, "pageIndex", 1), 4, "该分类下暂无商品");
        if (!reply.result) {
            return reply;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("picTitle", first.get("picTitle"));
        out.put("commskuData", parse(reply.info));
        return Reply.okJson(out);
    }

    /**
     * showHomePage: no fields.
     * resultInfo: {categoryMap: [{fId:int, fName, commskuData: [ClassifyGoodsBean, the first 4 of
     * the category]}], shopMap: [StoreBean {shopId, shopName, shopPicurl}]}. categoryMap parses
     * as a FirstClassifyBean list; each commskuData as a ClassifyGoodsBean list.
     */
    private Reply showHomePage(Map<String, Object> p) {
        List<Object> categoryMap = new ArrayList<>();
        for (Map<String, Object> f : firstCategories) {
            Map<String, Object> row = firstClassifyBean(f);
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> g : goods) {
                Map<String, Object> s = find(secondCategories, "sId", str(g, "categoryId"));
                if (s != null && str(s, "fId").equals(str(f, "fId")) && data.size() < 4) {
                    data.add(classifyGoodsBean(g));
                }
            }
            row.put("commskuData", data);
            categoryMap.add(row);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("categoryMap", categoryMap);
        out.put("shopMap", storeBeans());
        return Reply.okJson(out);
    }

    /**
     * showShop: without shopId, the recommended shops: resultInfo [StoreBean {shopId, shopName,
     * shopPicurl}]. With shopId (and userId, optional): that shop's StoreDetailBean {shopId,
     * shopName, shopIntro, shopLogo, favoriteState:int (1 when the user keeps it as a favourite,
     * else 0), favoriteId:int (0 when none)}.
     */
    private Reply showShop(Map<String, Object> p) {
        String shopId = str(p, "shopId");
        if (shopId == null || shopId.isEmpty()) {
            return Reply.okJson(storeBeans());
        }
        Map<String, Object> shop = find(shops, "shopId", shopId);
        if (shop == null) {
            return Reply.fail("店铺不存在");
        }
        Map<String, Object> favorite = null;
        for (Map<String, Object> f : favorites) {
            if ("2".equals(str(f, "favoriteType")) && shopId.equals(str(f, "shopId"))
                    && str(f, "userId").equals(str(p, "userId"))) {
                favorite = f;
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("shopId", shopId);
        out.put("shopName", shop.get("shopName"));
        out.put("shopIntro", shop.get("shopIntro"));
        out.put("shopLogo", shop.get("shopLogo"));
        out.put("favoriteState", favorite == null ? 0L : 1L);
        out.put("favoriteId", favorite == null ? 0L : num(favorite, "favoriteId"));
        return Reply.okJson(out);
    }

    /**
     * showShopCommsku: shopId, page (from 1; 4 a page).
     * resultInfo: [{comId:int goods id, comName, comPrice:float, comNum:int sold, picUrl}]
     * (StoreDetailComBean list).
     */
    private Reply showShopCommsku(Map<String, Object> p) {
        String shopId = str(p, "shopId");
        if (find(shops, "shopId", shopId) == null) {
            return Reply.fail("店铺不存在");
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> g : goods) {
            if (str(g, "shopId").equals(shopId)) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("comId", num(g, "cid"));
                bean.put("comName", g.get("name"));
                bean.put("comPrice", minPrice(g));
                bean.put("comNum", num(g, "saleNumber"));
                bean.put("picUrl", firstPic(g));
                out.add(bean);
            }
        }
        return page(out, intOf(p, "page", 1), 4, "该店铺暂无商品");
    }

    /**
     * searchCommsku (suggestions while typing): keyword.
     * resultInfo: [{commskuName}] (SearchBean list, at most 10), names or brands containing it.
     */
    private Reply searchCommsku(Map<String, Object> p) {
        String keyword = trim(str(p, "keyword"));
        if (keyword.isEmpty()) {
            return Reply.fail("请输入搜索内容");
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> g : matching(keyword)) {
            if (out.size() < 10) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("commskuName", g.get("name"));
                out.add(bean);
            }
        }
        if (out.isEmpty()) {
            return Reply.fail("没有找到相关商品");
        }
        return Reply.okJson(out);
    }

    /**
     * searchCommodity: keyword, pageIndex (from 1; 6 a page).
     * resultInfo: [ClassifyGoodsBean] as searchCommskuBySecId; names or brands containing it.
     */
    private Reply searchCommodity(Map<String, Object> p) {
        String keyword = trim(str(p, "keyword"));
        if (keyword.isEmpty()) {
            return Reply.fail("请输入搜索内容");
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> g : matching(keyword)) {
            out.add(classifyGoodsBean(g));
        }
        return page(out, intOf(p, "pageIndex", 1), 6, "没有找到相关商品");
    }

    /**
     * searchCommskuDetail: cid (goods id, the "cid" extra).
     * resultInfo: GoodsBean {skuName: goods name, skuPicurl: [paths], minPrice, maxPrice:float,
     * stock:int (all SKUs), saleNumber:int, minInteger:int (least quantity), fare:int (the base
     * fare of the rule), shopId, shopName, ownerName, defaultSkuId:int (first SKU in stock),
     * prop: ["tagName:value1,value2", ...] one entry per tag group, in order,
     * skuId: {key: int}, price: {key: float}, skuStock: {key: int}} where key is the chosen value
     * of every group, in group order, joined with ";" (e.g. "黑色;128G").
     */
    private Reply searchCommskuDetail(Map<String, Object> p) {
        Map<String, Object> g = find(goods, "cid", str(p, "cid"));
        if (g == null) {
            return Reply.fail("商品不存在或已下架");
        }
        Map<String, Object> shop = find(shops, "shopId", str(g, "shopId"));
        List<Object> prop = new ArrayList<>();
        for (Map<String, Object> tag : (List<Map<String, Object>>) g.get("tags")) {
            prop.add(tag.get("tagName") + ":" + join((List<Object>) tag.get("tagData"), ","));
        }
        Map<String, Object> skuIds = new LinkedHashMap<>();
        Map<String, Object> prices = new LinkedHashMap<>();
        Map<String, Object> stocks = new LinkedHashMap<>();
        Object defaultSkuId = null;
        for (Map<String, Object> sku : skus(g)) {
            String key = join((List<Object>) sku.get("tags"), ";");
            skuIds.put(key, num(sku, "skuId"));
            prices.put(key, dbl(sku, "price"));
            stocks.put(key, num(sku, "stock"));
            if (defaultSkuId == null && num(sku, "stock") > 0) {
                defaultSkuId = num(sku, "skuId");
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("skuName", g.get("name"));
        out.put("skuPicurl", g.get("pics"));
        out.put("minPrice", minPrice(g));
        out.put("maxPrice", maxPrice(g));
        out.put("stock", totalStock(g));
        out.put("saleNumber", num(g, "saleNumber"));
        out.put("minInteger", num(g, "minInteger"));
        out.put("fare", num(fareRule, "baseFare"));
        out.put("shopId", str(g, "shopId"));
        out.put("shopName", shop.get("shopName"));
        out.put("ownerName", shop.get("ownerName"));
        out.put("defaultSkuId", defaultSkuId == null ? num(skus(g).get(0), "skuId") : defaultSkuId);
        out.put("prop", prop);
        out.put("skuId", skuIds);
        out.put("price", prices);
        out.put("skuStock", stocks);
        return Reply.okJson(out);
    }

    // ---------------------------------------------------------------- cart

    /**
     * shoppingCartInfo: userId.
     * resultInfo: [ShopCartBean {shopId:int, company: shop name, skulist: [CartGoodsBean
     * {cartId:int, cid:int goods id, skuid:int, commskuName, picurl, saleprice:float,
     * properties: "颜色:黑色;容量:64G", number:int, stock:int, minInteger:int, skustatus: "1",
     * transFee:int 0, userName}]}], shops in the order their goods were added.
     * An empty cart answers result false with resultCode "1000" (the app shows the empty view
     * without a toast).
     */
    private Reply shoppingCartInfo(Map<String, Object> p) {
        Map<String, Object> user = find(users, "userId", str(p, "userId"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        Map<String, Map<String, Object>> byShop = new LinkedHashMap<>();
        for (Map<String, Object> cart : carts) {
            if (!str(cart, "userId").equals(str(user, "userId"))) {
                continue;
            }
            Map<String, Object> g = goodsOfSku(str(cart, "skuId"));
            Map<String, Object> sku = sku(g, str(cart, "skuId"));
            String shopId = str(g, "shopId");
            Map<String, Object> shopBean = byShop.get(shopId);
            if (shopBean == null) {
                shopBean = new LinkedHashMap<>();
                shopBean.put("shopId", Long.parseLong(shopId));
                shopBean.put("company", find(shops, "shopId", shopId).get("shopName"));
                shopBean.put("skulist", new ArrayList<Object>());
                byShop.put(shopId, shopBean);
            }
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("cartId", num(cart, "cartId"));
            line.put("cid", num(g, "cid"));
            line.put("skuid", num(sku, "skuId"));
            line.put("commskuName", g.get("name"));
            line.put("picurl", firstPic(g));
            line.put("saleprice", dbl(sku, "price"));
            line.put("properties", properties(g, sku));
            line.put("number", num(cart, "number"));
            line.put("stock", num(sku, "stock"));
            line.put("minInteger", num(g, "minInteger"));
            line.put("skustatus", "1");
            line.put("transFee", 0L);
            line.put("userName", user.get("userName"));
            ((List<Object>) shopBean.get("skulist")).add(line);
        }
        if (byShop.isEmpty()) {
            return Reply.fail("1000", "购物车空空如也");
        }
        return Reply.okJson(new ArrayList<Object>(byShop.values()));
    }

    /**
     * addShoppingCart: userId, commskuId (SKU id), number. Adds to the user's row of that SKU if
     * there is one.
     * resultInfo: the cart's total quantity, e.g. "5".
     */
    private Reply addShoppingCart(Map<String, Object> p) {
        String userId = str(p, "userId");
        if (find(users, "userId", userId) == null) {
            return Reply.fail("用户不存在");
        }
        String skuId = str(p, "commskuId");
        Map<String, Object> g = goodsOfSku(skuId);
        if (g == null) {
            return Reply.fail("商品不存在或已下架");
        }
        Map<String, Object> sku = sku(g, skuId);
        long number = intOf(p, "number", 1);
        if (number < num(g, "minInteger")) {
            return Reply.fail("购买数量不能少于" + num(g, "minInteger"));
        }
        Map<String, Object> row = null;
        for (Map<String, Object> cart : carts) {
            if (str(cart, "userId").equals(userId) && str(cart, "skuId").equals(skuId)) {
                row = cart;
            }
        }
        long total = number + (row == null ? 0 : num(row, "number"));
        if (total > num(sku, "stock")) {
            return Reply.fail("库存不足");
        }
        if (row == null) {
            row = new LinkedHashMap<>();
            row.put("cartId", newId());
            row.put("userId", userId);
            row.put("skuId", num(sku, "skuId"));
            carts.add(row);
        }
        row.put("number", total);
        return Reply.ok(String.valueOf(cartCount(userId)));
    }

    /**
     * alterShoppingCart: cartId, commskuId, number (the new quantity), userId.
     * resultInfo: the cart's total quantity, e.g. "5".
     */
    private Reply alterShoppingCart(Map<String, Object> p) {
        String userId = str(p, "userId");
        Map<String, Object> row = find(carts, "cartId", str(p, "cartId"));
        if (row == null || !str(row, "userId").equals(userId)) {
            return Reply.fail("购物车商品不存在");
        }
        Map<String, Object> g = goodsOfSku(str(row, "skuId"));
        Map<String, Object> sku = sku(g, str(row, "skuId"));
        long number = intOf(p, "number", 0);
        if (number < Math.max(1, num(g, "minInteger"))) {
            return Reply.fail("购买数量不能少于" + Math.max(1, num(g, "minInteger")));
        }
        if (number > num(sku, "stock")) {
            return Reply.fail("库存不足");
        }
        row.put("number", number);
        return Reply.ok(String.valueOf(cartCount(userId)));
    }

    /**
     * removeShoppingCart: cartIds ("7;9;"), userId.
     * resultInfo: the cart's total quantity left, "0" when the cart is now empty.
     */
    private Reply removeShoppingCart(Map<String, Object> p) {
        String userId = str(p, "userId");
        List<Map<String, Object>> rows = cartRows(userId, str(p, "cartIds"));
        if (rows == null || rows.isEmpty()) {
            return Reply.fail("购物车商品不存在");
        }
        carts.removeAll(rows);
        return Reply.ok(String.valueOf(cartCount(userId)));
    }

    // ---------------------------------------------------------------- favourites

    /**
     * addFavorite: userId, favoriteType ("1" goods, "2" shop), cid (goods id, type 1) or shopId
     * (type 2).
     * resultInfo: the new favoriteId, e.g. "101". Already kept: result false.
     */
    private Reply addFavorite(Map<String, Object> p) {
        String userId = str(p, "userId");
        if (find(users, "userId", userId) == null) {
            return Reply.fail("用户不存在");
        }
        String type = str(p, "favoriteType");
        if (!"1".equals(type) && !"2".equals(type)) {
            return Reply.fail("收藏类型错误");
        }
        String key = "1".equals(type) ? "cid" : "shopId";
        String id = str(p, key);
        if ("1".equals(type) ? find(goods, "cid", id) == null : find(shops, "shopId", id) == null) {
            return Reply.fail("1".equals(type) ? "商品不存在或已下架" : "店铺不存在");
        }
        for (Map<String, Object> f : favorites) {
            if (str(f, "userId").equals(userId) && type.equals(str(f, "favoriteType")) && id.equals(str(f, key))) {
                return Reply.fail("已经收藏过了");
            }
        }
        Map<String, Object> f = new LinkedHashMap<>();
        long favoriteId = newId();
        f.put("favoriteId", favoriteId);
        f.put("userId", userId);
        f.put("favoriteType", type);
        f.put(key, "1".equals(type) ? (Object) Long.parseLong(id) : id);
        f.put("favoriteTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        favorites.add(f);
        return Reply.ok(String.valueOf(favoriteId));
    }

    /**
     * queryFavorite: favoriteType ("1" goods, "2" shops), userId, pageIndex (from 1; 5 a page),
     * newest first.
     * resultInfo type 1: [StartBean {favoriteId:long, favoriteTime, commodityId:int goods id,
     * commskuId:long default SKU, commskuCode, commskuName, commskuSaleprice:float, picurl}];
     * type 2: [StartStoreBean {favoriteId:long, favoriteTime, shopId:long, shopName, shopLogo}].
     */
    private Reply queryFavorite(Map<String, Object> p) {
        String userId = str(p, "userId");
        String type = str(p, "favoriteType");
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> f : favorites) {
            if (str(f, "userId").equals(userId) && str(f, "favoriteType").equals(type)) {
                mine.add(f);
            }
        }
        Collections.sort(mine, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return Long.compare(num(b, "favoriteId"), num(a, "favoriteId"));
            }
        });
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> f : mine) {
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("favoriteId", num(f, "favoriteId"));
            bean.put("favoriteTime", f.get("favoriteTime"));
            if ("1".equals(type)) {
                Map<String, Object> g = find(goods, "cid", str(f, "cid"));
                long skuId = num(skus(g).get(0), "skuId");
                bean.put("commodityId", num(g, "cid"));
                bean.put("commskuId", skuId);
                bean.put("commskuCode", "SKU" + skuId);
                bean.put("commskuName", g.get("name"));
                bean.put("commskuSaleprice", minPrice(g));
                bean.put("picurl", firstPic(g));
            } else {
                Map<String, Object> shop = find(shops, "shopId", str(f, "shopId"));
                bean.put("shopId", Long.parseLong(str(shop, "shopId")));
                bean.put("shopName", shop.get("shopName"));
                bean.put("shopLogo", shop.get("shopLogo"));
            }
            out.add(bean);
        }
        return page(out, intOf(p, "pageIndex", 1), 5, "暂无收藏");
    }

    /**
     * cancelFavorite: favoriteId.
     * resultInfo: "".
     */
    private Reply cancelFavorite(Map<String, Object> p) {
        Map<String, Object> f = find(favorites, "favoriteId", str(p, "favoriteId"));
        if (f == null) {
            return Reply.fail("收藏不存在");
        }
        favorites.remove(f);
        return Reply.ok("");
    }

    // ---------------------------------------------------------------- addresses

    /**
     * searchDefaultAddress: userId.
     * resultInfo: AddressBean {addressId (string), reciverName, handphone, province, city,
     * district, place, isDefault:bool}. None: result false.
     */
    private Reply searchDefaultAddress(Map<String, Object> p) {
        for (Map<String, Object> a : addresses) {
            if (str(a, "userId").equals(str(p, "userId")) && bool(a, "isDefault")) {
                return Reply.okJson(addressBean(a));
            }
        }
        return Reply.fail("暂无默认收货地址,请添加");
    }

    /**
     * searchAllAddress: userId.
     * resultInfo: [AddressBean] as searchDefaultAddress. None: result false.
     */
    private Reply searchAllAddress(Map<String, Object> p) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> a : addresses) {
            if (str(a, "userId").equals(str(p, "userId"))) {
                out.add(addressBean(a));
            }
        }
        if (out.isEmpty()) {
            return Reply.fail("暂无收货地址");
        }
        return Reply.okJson(out);
    }

    /**
     * deleteAddress: addressId, userId. When the default goes, the user's first other address
     * becomes the default.
     * resultInfo: "".
     */
    private Reply deleteAddress(Map<String, Object> p) {
        String userId = str(p, "userId");
        Map<String, Object> a = find(addresses, "addressId", str(p, "addressId"));
        if (a == null || (userId != null && !str(a, "userId").equals(userId))) {
            return Reply.fail("收货地址不存在");
        }
        addresses.remove(a);
        if (bool(a, "isDefault")) {
            for (Map<String, Object> other : addresses) {
                if (str(other, "userId").equals(str(a, "userId"))) {
                    other.put("isDefault", Boolean.TRUE);
                    break;
                }
            }
        }
        return Reply.ok("");
    }

    // ---------------------------------------------------------------- fares

    /**
     * getPostByOne: number, skuId, shopId, addressId.
     * resultInfo: {postMoney:float, postInfo} by the rule in data.json's fareRule.
     */
    private Reply getPostByOne(Map<String, Object> p) {
        Map<String, Object> g = goodsOfSku(str(p, "skuId"));
        if (g == null) {
            return Reply.fail("商品不存在或已下架");
        }
        Map<String, Object> address = find(addresses, "addressId", str(p, "addressId"));
        if (address == null) {
            return Reply.fail("收货地址不存在");
        }
        double total = dbl(sku(g, str(p, "skuId")), "price") * intOf(p, "number", 1);
        return Reply.okJson(fare(total, address));
    }

    /**
     * getPostByCart: addressId, userId, shopingCartIds ("12;15;").
     * resultInfo: {"<shopId>": {postMoney:float, postInfo}, ...} one entry per shop of those rows.
     */
    private Reply getPostByCart(Map<String, Object> p) {
        Map<String, Object> address = find(addresses, "addressId", str(p, "addressId"));
        if (address == null) {
            return Reply.fail("收货地址不存在");
        }
        List<Map<String, Object>> rows = cartRows(str(p, "userId"), str(p, "shopingCartIds"));
        if (rows == null || rows.isEmpty()) {
            return Reply.fail("购物车商品不存在");
        }
        Map<String, Double> totals = new LinkedHashMap<>();
        for (Map<String, Object> row : rows) {
            Map<String, Object> g = goodsOfSku(str(row, "skuId"));
            double line = dbl(sku(g, str(row, "skuId")), "price") * num(row, "number");
            Double sum = totals.get(str(g, "shopId"));
            totals.put(str(g, "shopId"), (sum == null ? 0 : sum) + line);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Double> entry : totals.entrySet()) {
            out.put(entry.getKey(), fare(entry.getValue(), address));
        }
        return Reply.okJson(out);
    }

    // ---------------------------------------------------------------- orders and payment

    /**
     * buyGoods: addressId, orderSource, userId, and either shopingCartIds ("12;15;", from the
     * cart; those rows leave the cart) or skuId and number (buy now). Makes one order per shop in
     * status "1" (awaiting payment), takes the stock, and issues one trade number for them all.
     * resultInfo: {out_trade_no}.
     */
    private Reply buyGoods(Map<String, Object> p) {
        String userId = str(p, "userId");
        if (find(users, "userId", userId) == null) {
            return Reply.fail("用户不存在");
        }
        Map<String, Object> address = find(addresses, "addressId", str(p, "addressId"));
        if (address == null || !str(address, "userId").equals(userId)) {
            return Reply.fail("收货地址不存在");
        }
        List<Map<String, Object>> lines = new ArrayList<>();
        List<Map<String, Object>> rows = null;
        String cartIds = str(p, "shopingCartIds");
        if (cartIds != null && !cartIds.isEmpty()) {
            rows = cartRows(userId, cartIds);
            if (rows == null || rows.isEmpty()) {
                return Reply.fail("购物车商品不存在");
            }
            for (Map<String, Object> row : rows) {
                Map<String, Object> line = new LinkedHashMap<>();
                line.put("skuId", num(row, "skuId"));
                line.put("number", num(row, "number"));
                lines.add(line);
            }
        } else {
            if (goodsOfSku(str(p, "skuId")) == null) {
                return Reply.fail("商品不存在或已下架");
            }
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("skuId", Long.parseLong(str(p, "skuId")));
            line.put("number", (long) intOf(p, "number", 1));
            lines.add(line);
        }
        Map<String, List<Map<String, Object>>> byShop = new LinkedHashMap<>();
        for (Map<String, Object> line : lines) {
            Map<String, Object> g = goodsOfSku(str(line, "skuId"));
            Map<String, Object> sku = sku(g, str(line, "skuId"));
            if (num(line, "number") < Math.max(1, num(g, "minInteger"))) {
                return Reply.fail("购买数量不能少于" + Math.max(1, num(g, "minInteger")));
            }
            if (num(line, "number") > num(sku, "stock")) {
                return Reply.fail("库存不足:" + g.get("name"));
            }
            line.put("price", dbl(sku, "price"));
            List<Map<String, Object>> shopLines = byShop.get(str(g, "shopId"));
            if (shopLines == null) {
                shopLines = new ArrayList<>();
                byShop.put(str(g, "shopId"), shopLines);
            }
            shopLines.add(line);
        }
        long now = System.currentTimeMillis();
        List<String> codes = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> entry : byShop.entrySet()) {
            double total = 0;
            for (Map<String, Object> line : entry.getValue()) {
                Map<String, Object> g = goodsOfSku(str(line, "skuId"));
                Map<String, Object> sku = sku(g, str(line, "skuId"));
                sku.put("stock", num(sku, "stock") - num(line, "number"));
                g.put("saleNumber", num(g, "saleNumber") + num(line, "number"));
                total += dbl(line, "price") * num(line, "number");
            }
            Map<String, Object> order = new LinkedHashMap<>();
            String code = "JC" + new SimpleDateFormat("yyyyMMdd").format(new Date(now)) + (nextOrderSeq++);
            order.put("code", code);
            order.put("userId", userId);
            order.put("shopId", entry.getKey());
            order.put("status", "1");
            order.put("refund", Boolean.FALSE);
            order.put("addressId", str(address, "addressId"));
            order.put("receiver", new LinkedHashMap<>(address));
            order.put("createDatetime", now);
            order.put("postMoney", fare(total, address).get("postMoney"));
            order.put("goods", entry.getValue());
            List<Object> logs = new ArrayList<>();
            logs.add(log(1, now, null));
            order.put("logs", logs);
            orders.add(order);
            codes.add(code);
        }
        if (rows != null) {
            carts.removeAll(rows);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("out_trade_no", newTrade(codes));
        return Reply.okJson(out);
    }

    /**
     * againBuyGoods (pay an order awaiting payment): orderCode.
     * resultInfo: {out_trade_no} (a new trade number for that order).
     */
    private Reply againBuyGoods(Map<String, Object> p) {
        Map<String, Object> order = find(orders, "code", str(p, "orderCode"));
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        if (!"1".equals(str(order, "status"))) {
            return Reply.fail("该订单不是待付款订单");
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("out_trade_no", newTrade(Collections.singletonList(str(order, "code"))));
        return Reply.okJson(out);
    }

    /**
     * payByAlipay: out_trade_no (from buyGoods or againBuyGoods).
     * resultInfo: the Alipay order string (plain text "app_id=...&biz_content=...&sign=...").
     * Unknown trade numbers, and trades whose orders no longer await payment, answer false.
     */
    private Reply payByAlipay(Map<String, Object> p) {
        String tradeNo = str(p, "out_trade_no");
        List<String> codes = tradeNo == null ? null : trades.get(tradeNo);
        if (codes == null) {
            return Reply.fail("交易号不存在");
        }
        double amount = 0;
        for (String code : codes) {
            Map<String, Object> order = find(orders, "code", code);
            if (!"1".equals(str(order, "status"))) {
                return Reply.fail("订单状态已改变,无法支付");
            }
            amount += orderTotal(order);
        }
        Map<String, Object> biz = new LinkedHashMap<>();
        biz.put("out_trade_no", tradeNo);
        biz.put("total_amount", String.format("%.2f", amount));
        biz.put("subject", "优选商城订单");
        biz.put("product_code", "QUICK_MSECURITY_PAY");
        // Alipay's app payment checks sign against the merchant's RSA2 key, but here app_id and
        // sign are fixed values rather than a signed string, so handing this order string to the
        // Alipay SDK would not complete a payment.
        String orderInfo = "app_id=2021000000000000"
                + "&biz_content=" + encode(write(biz))
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2"
                + "&timestamp=" + encode(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))
                + "&version=1.0&sign=STAND_IN_SIGN";
        return Reply.ok(orderInfo);
    }

    /**
     * queryOrderManage: userId, status (6 all; otherwise that one status code: 1 awaiting
     * payment, 2 awaiting shipping, 3 awaiting receipt, 4 finished awaiting evaluation, also 0
     * cancelled, 5 finished, 7 refunding, 8 refunded), pageIndex (from 1), pageSize (default 8);
     * newest first.
     * resultInfo: [OrderBean {code, status (string), refund:bool (refund may be applied for),
     * shopName, shopPhone, commTotalAmount:int (quantity of goods), totalMoney:float (goods plus
     * fare), commInfo: [OrderGoodsBean {name, properties, number:int, price:float, picurl}]}].
     */
    private Reply queryOrderManage(Map<String, Object> p) {
        String userId = str(p, "userId");
        String status = str(p, "status");
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> order : orders) {
            if (str(order, "userId").equals(userId)
                    && ("6".equals(status) || str(order, "status").equals(status))) {
                mine.add(order);
            }
        }
        Collections.sort(mine, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return Long.compare(num(b, "createDatetime"), num(a, "createDatetime"));
            }
        });
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> order : mine) {
            out.add(orderBean(order));
        }
        return page(out, intOf(p, "pageIndex", 1), intOf(p, "pageSize", 8), "暂无相关订单");
    }

    /**
     * cancelOrder: orderCode. Only an order awaiting payment ("1"); it becomes "0".
     * resultInfo: "".
     */
    private Reply cancelOrder(Map<String, Object> p) {
        Map<String, Object> order = find(orders, "code", str(p, "orderCode"));
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        if (!"1".equals(str(order, "status"))) {
            return Reply.fail("该订单无法取消");
        }
        order.put("status", "0");
        logs(order).add(log(0, System.currentTimeMillis(), null));
        return Reply.ok("");
    }

    /**
     * confirmReceipt: orderCode, userId. Only an order awaiting receipt ("3"); it becomes "4".
     * resultInfo: "".
     */
    private Reply confirmReceipt(Map<String, Object> p) {
        Map<String, Object> order = find(orders, "code", str(p, "orderCode"));
        if (order == null || (p.containsKey("userId") && !str(order, "userId").equals(str(p, "userId")))) {
            return Reply.fail("订单不存在");
        }
        if (!"3".equals(str(order, "status"))) {
            return Reply.fail("该订单无法确认收货");
        }
        order.put("status", "4");
        order.put("refund", Boolean.FALSE);
        logs(order).add(log(8, System.currentTimeMillis(), null));
        return Reply.ok("");
    }

    /**
     * searchOrderDetail: orderCode.
     * resultInfo: OrderBean fields (as queryOrderManage) plus createDatetime:long,
     * goodsMoney:float, postMoney:float, refundReason (or absent), reciverName, handphone,
     * address (one line), orderLog: [OrderDetailBean {status:int, createDatetime:long,
     * refundReason}] oldest first (log codes: 0 cancelled, 1 submitted, 2 paid, 5 shipped,
     * 8 received, 11 refunded, 12 refund applied, 13 seller agreed, 14 refund refused).
     */
    private Reply searchOrderDetail(Map<String, Object> p) {
        Map<String, Object> order = find(orders, "code", str(p, "orderCode"));
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        Map<String, Object> out = orderBean(order);
        Map<String, Object> receiver = (Map<String, Object>) order.get("receiver");
        out.put("createDatetime", num(order, "createDatetime"));
        out.put("goodsMoney", money(orderTotal(order) - dbl(order, "postMoney")));
        out.put("postMoney", dbl(order, "postMoney"));
        if (order.get("refundReason") != null) {
            out.put("refundReason", order.get("refundReason"));
        }
        out.put("reciverName", receiver.get("reciverName"));
        out.put("handphone", receiver.get("handphone"));
        out.put("address", "" + receiver.get("province") + receiver.get("city")
                + receiver.get("district") + receiver.get("place"));
        out.put("orderLog", logs(order));
        return Reply.okJson(out);
    }

    /**
     * queryLogisticsTrack: orderCode.
     * resultInfo: LogisticsInfoBean {ewbNo, logisticsSource, traces: [{desc, scanTime}] newest
     * first}. Orders not shipped answer false.
     */
    private Reply queryLogisticsTrack(Map<String, Object> p) {
        Map<String, Object> order = find(orders, "code", str(p, "orderCode"));
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        if (order.get("logistics") == null) {
            return Reply.fail("暂无物流信息");
        }
        return Reply.okJson(order.get("logistics"));
    }

    /**
     * queryRefundApplyReason: no fields needed (orderCode may be sent).
     * resultInfo: [RefundReasonBean {id:int, name}].
     */
    private Reply queryRefundApplyReason(Map<String, Object> p) {
        return Reply.okJson(refundReasons);
    }

    /**
     * orderRefundApply: orderCode, userId, reasonId (id from queryRefundApplyReason). Only an
     * order whose refund flag is true (status "2" or "3"); it becomes "7" (refunding).
     * resultInfo: "".
     */
    private Reply orderRefundApply(Map<String, Object> p) {
        Map<String, Object> order = find(orders, "code", str(p, "orderCode"));
        if (order == null || (p.containsKey("userId") && !str(order, "userId").equals(str(p, "userId")))) {
            return Reply.fail("订单不存在");
        }
        Map<String, Object> reason = find(refundReasons, "id", str(p, "reasonId"));
        if (reason == null) {
            return Reply.fail("请选择退款理由");
        }
        if (!bool(order, "refund")) {
            return Reply.fail("该订单无法申请退款");
        }
        order.put("status", "7");
        order.put("refund", Boolean.FALSE);
        order.put("refundReason", reason.get("name"));
        logs(order).add(log(12, System.currentTimeMillis(), str(reason, "name")));
        return Reply.ok("");
    }

    // ---------------------------------------------------------------- user, version, password

    /**
     * getBaseInfo: userId.
     * resultInfo: {userId, userName, pictUrl, shopCartNum:int (total quantity), waitPayNum,
     * waitSendNum, waitReceiveNum, waitEvaluateNum:int (orders in status 1, 2, 3, 4)}.
     */
    private Reply getBaseInfo(Map<String, Object> p) {
        Map<String, Object> user = find(users, "userId", str(p, "userId"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        return Reply.okJson(userInfo(user));
    }

    /**
     * updateApp: appNo (the app's version, e.g. "1.1.11"), sysType.
     * resultInfo: VersionBean {appNo, appUrl, forceUpdate:bool} when data.json's version is newer;
     * otherwise result false "已是最新版本".
     */
    private Reply updateApp(Map<String, Object> p) {
        if (compareVersions(str(version, "appNo"), trim(str(p, "appNo"))) <= 0) {
            return Reply.fail("已是最新版本");
        }
        return Reply.okJson(version);
    }

    /**
     * resetSendMessage: handPhone. Makes a 6-digit code and prints it to System.out in place of
     * the SMS.
     * resultInfo: "".
     */
    private Reply resetSendMessage(Map<String, Object> p) {
        String phone = trim(str(p, "handPhone"));
        if (find(users, "handPhone", phone) == null) {
            return Reply.fail("该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        resetCodes.put(phone, code);
        checkedPhones.remove(phone);
        System.out.println("[mallserver] SMS to " + phone + ": 验证码 " + code);
        return Reply.ok("");
    }

    /**
     * resetCheckRandom: handPhone, random (the code).
     * resultInfo: "".
     */
    private Reply resetCheckRandom(Map<String, Object> p) {
        String phone = trim(str(p, "handPhone"));
        String code = resetCodes.get(phone);
        if (code == null) {
            return Reply.fail("请先获取验证码");
        }
        if (!code.equals(trim(str(p, "random")))) {
            return Reply.fail("验证码错误");
        }
        checkedPhones.add(phone);
        return Reply.ok("");
    }

    /**
     * resetPassword: handPhone, password (the new one). Needs a checked code first; the code is
     * used up.
     * resultInfo: "".
     */
    private Reply resetPassword(Map<String, Object> p) {
        String phone = trim(str(p, "handPhone"));
        Map<String, Object> user = find(users, "handPhone", phone);
        if (user == null) {
            return Reply.fail("该手机号未注册");
        }
        if (!checkedPhones.contains(phone)) {
            return Reply.fail("请先验证短信验证码");
        }
        String password = trim(str(p, "password"));
        if (password.isEmpty()) {
            return Reply.fail("请输入新密码");
        }
        user.put("password", password);
        checkedPhones.remove(phone);
        resetCodes.remove(phone);
        return Reply.ok("");
    }

    // ---------------------------------------------------------------- beans

    private Map<String, Object> firstClassifyBean(Map<String, Object> f) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("fId", num(f, "fId"));
        bean.put("fName", f.get("fName"));
        return bean;
    }

    private Map<String, Object> classifyGoodsBean(Map<String, Object> g) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("skuCId", num(g, "cid"));
        bean.put("skuCname", g.get("name"));
        bean.put("picUrl", firstPic(g));
        bean.put("salePrice", minPrice(g));
        bean.put("skuSellNum", num(g, "saleNumber"));
        bean.put("stock", totalStock(g));
        bean.put("brand", g.get("brand"));
        return bean;
    }

    private List<Object> storeBeans() {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> shop : shops) {
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("shopId", shop.get("shopId"));
            bean.put("shopName", shop.get("shopName"));
            bean.put("shopPicurl", shop.get("shopPicurl"));
            out.add(bean);
        }
        return out;
    }

    private Map<String, Object> addressBean(Map<String, Object> a) {
        Map<String, Object> bean = new LinkedHashMap<>();
        for (String key : new String[]{"addressId", "reciverName", "handphone", "province", "city", "district", "place"}) {
            bean.put(key, a.get(key));
        }
        bean.put("isDefault", bool(a, "isDefault"));
        return bean;
    }

    private Map<String, Object> orderBean(Map<String, Object> order) {
        Map<String, Object> shop = find(shops, "shopId", str(order, "shopId"));
        List<Object> commInfo = new ArrayList<>();
        long quantity = 0;
        for (Map<String, Object> line : (List<Map<String, Object>>) order.get("goods")) {
            Map<String, Object> g = goodsOfSku(str(line, "skuId"));
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("name", g.get("name"));
            bean.put("properties", properties(g, sku(g, str(line, "skuId"))));
            bean.put("number", num(line, "number"));
            bean.put("price", dbl(line, "price"));
            bean.put("picurl", firstPic(g));
            commInfo.add(bean);
            quantity += num(line, "number");
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("code", order.get("code"));
        bean.put("status", str(order, "status"));
        bean.put("refund", bool(order, "refund"));
        bean.put("shopName", shop.get("shopName"));
        bean.put("shopPhone", shop.get("shopPhone"));
        bean.put("commTotalAmount", quantity);
        bean.put("totalMoney", orderTotal(order));
        bean.put("commInfo", commInfo);
        return bean;
    }

    private Map<String, Object> userInfo(Map<String, Object> user) {
        String userId = str(user, "userId");
        long[] counts = new long[5];
        for (Map<String, Object> order : orders) {
            if (str(order, "userId").equals(userId)) {
                int status = Integer.parseInt(str(order, "status"));
                if (status >= 1 && status <= 4) {
                    counts[status]++;
                }
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("userId", userId);
        out.put("userName", user.get("userName"));
        out.put("pictUrl", user.get("pictUrl"));
        out.put("shopCartNum", cartCount(userId));
        out.put("waitPayNum", counts[1]);
        out.put("waitSendNum", counts[2]);
        out.put("waitReceiveNum", counts[3]);
        out.put("waitEvaluateNum", counts[4]);
        return out;
    }

    private Map<String, Object> log(int status, long time, String refundReason) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("status", (long) status);
        entry.put("createDatetime", time);
        if (refundReason != null) {
            entry.put("refundReason", refundReason);
        }
        return entry;
    }

    private List<Object> logs(Map<String, Object> order) {
        List<Object> logs = (List<Object>) order.get("logs");
        if (logs == null) {
            logs = new ArrayList<>();
            order.put("logs", logs);
        }
        return logs;
    }

    // ---------------------------------------------------------------- rules and lookups

    /**
     * The fare rule of data.json: a shop's goods total at or over freeOver ships free, else
     * baseFare; an address in one of remoteProvinces adds remoteExtra.
     */
    private Map<String, Object> fare(double goodsTotal, Map<String, Object> address) {
        double freeOver = dbl(fareRule, "freeOver");
        double money = goodsTotal >= freeOver ? 0 : dbl(fareRule, "baseFare");
        String info = goodsTotal >= freeOver
                ? String.format("满%.0f元包邮", freeOver)
                : String.format("满%.0f元包邮,还差¥%.2f", freeOver, freeOver - goodsTotal);
        if (((List<Object>) fareRule.get("remoteProvinces")).contains(address.get("province"))) {
            money += dbl(fareRule, "remoteExtra");
            info += String.format(",偏远地区加收¥%.2f", dbl(fareRule, "remoteExtra"));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("postMoney", money(money));
        out.put("postInfo", info);
        return out;
    }

    private double orderTotal(Map<String, Object> order) {
        double total = dbl(order, "postMoney");
        for (Map<String, Object> line : (List<Map<String, Object>>) order.get("goods")) {
            total += dbl(line, "price") * num(line, "number");
        }
        return money(total);
    }

    private String newTrade(List<String> codes) {
        String tradeNo = "T" + System.currentTimeMillis() + (nextOrderSeq++);
        trades.put(tradeNo, new ArrayList<>(codes));
        return tradeNo;
    }

    private long newId() {
        return ++nextId;
    }

    private long cartCount(String userId) {
        long count = 0;
        for (Map<String, Object> cart : carts) {
            if (str(cart, "userId").equals(userId)) {
                count += num(cart, "number");
            }
        }
        return count;
    }

    /**
     * The user's cart rows named in "7;9;", or null when one of them is not the user's.
     */
    private List<Map<String, Object>> cartRows(String userId, String ids) {
        List<Map<String, Object>> rows = new ArrayList<>();
        if (ids == null) {
            return rows;
        }
        for (String id : ids.split(";")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            Map<String, Object> row = find(carts, "cartId", id.trim());
            if (row == null || !str(row, "userId").equals(userId)) {
                return null;
            }
            if (!rows.contains(row)) {
                rows.add(row);
            }
        }
        return rows;
    }

    private List<Map<String, Object>> matching(String keyword) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : goods) {
            if (str(g, "name").contains(keyword) || str(g, "brand").contains(keyword)) {
                out.add(g);
            }
        }
        return out;
    }

    private Reply page(List<Object> all, int pageIndex, int pageSize, String emptyReason) {
        int index = Math.max(pageIndex, 1);
        int size = Math.max(pageSize, 1);
        if (all.isEmpty()) {
            return Reply.fail(index == 1 ? emptyReason : NO_MORE);
        }
        int from = (index - 1) * size;
        if (from >= all.size()) {
            return Reply.fail(NO_MORE);
        }
        return Reply.okJson(new ArrayList<>(all.subList(from, Math.min(from + size, all.size()))));
    }

    private List<Map<String, Object>> skus(Map<String, Object> g) {
        return (List<Map<String, Object>>) g.get("skus");
    }

    private Map<String, Object> goodsOfSku(String skuId) {
        if (skuId == null) {
            return null;
        }
        for (Map<String, Object> g : goods) {
            if (sku(g, skuId) != null) {
                return g;
            }
        }
        return null;
    }

    private Map<String, Object> sku(Map<String, Object> g, String skuId) {
        return g == null ? null : find(skus(g), "skuId", skuId);
    }

    private String properties(Map<String, Object> g, Map<String, Object> sku) {
        List<Map<String, Object>> tags = (List<Map<String, Object>>) g.get("tags");
        List<Object> values = (List<Object>) sku.get("tags");
        List<Object> parts = new ArrayList<>();
        for (int i = 0; i < tags.size() && i < values.size(); i++) {
            parts.add(tags.get(i).get("tagName") + ":" + values.get(i));
        }
        return join(parts, ";");
    }

    private double minPrice(Map<String, Object> g) {
        double min = Double.MAX_VALUE;
        for (Map<String, Object> sku : skus(g)) {
            min = Math.min(min, dbl(sku, "price"));
        }
        return min;
    }

    private double maxPrice(Map<String, Object> g) {
        double max = 0;
        for (Map<String, Object> sku : skus(g)) {
            max = Math.max(max, dbl(sku, "price"));
        }
        return max;
    }

    private long totalStock(Map<String, Object> g) {
        long stock = 0;
        for (Map<String, Object> sku : skus(g)) {
            stock += num(sku, "stock");
        }
        return stock;
    }

    private String firstPic(Map<String, Object> g) {
        List<Object> pics = (List<Object>) g.get("pics");
        return pics == null || pics.isEmpty() ? "" : (String) pics.get(0);
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String key, String value) {
        if (value == null) {
            return null;
        }
        for (Map<String, Object> item : list) {
            if (value.equals(str(item, key))) {
                return item;
            }
        }
        return null;
    }

    /** A value as text: numbers without a fraction print as whole numbers ("7", not "7.0"). */
    private static String str(Map<String, Object> map, String key) {
        Object value = map.get(key);
        if (value == null) {
            return null;
        }
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return value.toString();
    }

    private static long num(Map<String, Object> map, String key) {
        Object value = map.get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? 0 : (long) Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    private static int intOf(Map<String, Object> map, String key, int fallback) {
        return map.get(key) == null ? fallback : (int) num(map, key);
    }

    private static double dbl(Map<String, Object> map, String key) {
        Object value = map.get(key);
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return value == null ? 0 : Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    private static boolean bool(Map<String, Object> map, String key) {
        Object value = map.get(key);
        return Boolean.TRUE.equals(value) || "true".equals(value) || "1".equals(String.valueOf(value));
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    private static double money(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static String join(List<Object> parts, String separator) {
        StringBuilder sb = new StringBuilder();
        Iterator<Object> it = parts.iterator();
        while (it.hasNext()) {
            sb.append(it.next());
            if (it.hasNext()) {
                sb.append(separator);
            }
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.isEmpty() ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int u = i < x.length ? parseIntOr(x[i]) : 0;
            int v = i < y.length ? parseIntOr(y[i]) : 0;
            if (u != v) {
                return u < v ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parseIntOr(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }
}
