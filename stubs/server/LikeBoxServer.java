// Stand-in for the app's own LikeBox backend, which can't be had: a small working server on the
// loopback address, written from the app's callers (Sambhava_WebInterface, RequestBatcher and the
// screens that read the replies). Accounts, campaigns and orders live in memory while it runs;
// init values, price lists, promo codes and the splash config come from stubs/server/likebox-data.json.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Every API path is a POST with the form field {@code send_data}: Base64 of AES/CBC/PKCS5Padding
 * (key MD5("Encryption"), zero IV) over {@code key|23:23|value} entries joined by {@code |,',|},
 * the last one request_time. A reply is {"api_code":"200","api_data":...} or
 * {"api_code":"400|401|402|404|409","error":"message"}; an unknown path is HTTP 404, a fault of the
 * server itself HTTP 500. Request keys and api_data:
 * <ul>
 * <li>getInitInfo/: username, password, device_id, signup ("1" registers, "0" signs in) -> the
 *     data file's "init" values plus fb_credits, diamond_credits, is_premium, pre.</li>
 * <li>getPointsPrice/ (empty send_data) -> {type0, type2, type6}, each {list_data: [...]}.</li>
 * <li>getPostDetail/: type ("0" post / "1" page), media_url -> {title, image, id, url}; the link
 *     must match init.exp.pslk.pattern (post) or init.exp.pglk.pattern (page).</li>
 * <li>saveCampaign/: username, media_id, media_url, type ("0" post / "1" page), quantity -> costs
 *     quantity x init.campaign_credits (pslk / pglk); {fb_credits}.</li>
 * <li>getCampaignPost/: username -> {id, url, image, title, type, points} of another user's
 *     campaign that still needs likes and that this user has not acted on.</li>
 * <li>setPostAction/: username, id, action ("like" | "skip") -> like counts for the campaign and
 *     pays init.activity_credits (pslk / pglk); {fb_credits}.</li>
 * <li>addDailyReward/: username -> init.d_r_points once a day; {fb_credits}.</li>
 * <li>promoCodePoints/: username, promo_code -> the code's coins, once per user; {fb_credits}.</li>
 * <li>getCurrentUserPoints/: username -> {fb_credits, diamond_credits}.</li>
 * <li>saveBuyPoints/: type, username, payment_data, transaction_id, signature -> type "2" adds the
 *     type2 package's credits as diamonds, {diamond_credits}; else the type0 package's as coins,
 *     {fb_credits}.</li>
 * <li>saveBuyPointsExt/: same keys, a type6 package's credits as coins -> message string.</li>
 * <li>addPreLKOrder/: same keys plus l_cnt, media_id, media_url, a pre.type3 package -> a campaign
 *     for the package's credits likes at no coin cost; message string.</li>
 * <li>other.php?action=saveIOrder: type, username, i_username, user_id, f_cnt, success_json,
 *     transaction_id (a type5 offer), signature -> order recorded; message string.</li>
 * <li>other.php?action=getIUser: username -> {user: {username, profile_pic, flwr, flwng, id}};
 *     other.php?action=getOtherServiceList: username -> {user, type5}.</li>
 * <li>postErrorCount/: username, media_id, type, protected -> {media_id, count}.</li>
 * </ul>
 * Also GET /config.json (the data file's "config") and GET /img/NAME.png (a plain picture).
 */
public final class LikeBoxServer {
    private static final List<String> PATHS = Arrays.asList("getInitInfo", "addPreLKOrder", "getCampaignPost",
            "saveBuyPoints", "saveCampaign", "setPostAction", "getPostDetail", "getCurrentUserPoints", "saveIOrder",
            "getIUser", "getOtherServiceList", "addDailyReward", "postErrorCount", "saveBuyPointsExt",
            "promoCodePoints", "getPointsPrice");

    private final JsonObject data;
    private final JsonObject init;
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Campaign> campaigns = new LinkedHashMap<>();
    private final List<Map<String, String>> orders = new ArrayList<>();
    private final Map<String, Integer> errorCounts = new HashMap<>();
    private HttpServer http;

    private static final class Account {
        final String password;
        int coins, diamonds, premium;
        LocalDate lastDaily;
        final Set<String> promoCodes = new HashSet<>(), done = new HashSet<>();

        Account(String password, int coins) {
            this.password = password;
            this.coins = coins;
        }
    }

    private static final class Campaign {
        String id, owner, mediaId, type;
        JsonObject media;
        int wanted, got;
    }

    /** An error reply: api_code and the message the app shows. */
    private static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private LikeBoxServer(JsonObject data) {
        this.data = data;
        this.init = data.getAsJsonObject("init");
    }

    public static LikeBoxServer start(int port) throws IOException {
        LikeBoxServer server = new LikeBoxServer(loadData());
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext("/", server::handle);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws Exception {
        LikeBoxServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8321);
        System.out.println("LikeBox backend stand-in at http://localhost:" + server.port() + "/");
        Thread.currentThread().join();
    }

    private static JsonObject loadData() throws IOException {
        Path file = Paths.get("stubs/server/likebox-data.json");
        InputStream in = Files.exists(file) ? Files.newInputStream(file)
                : LikeBoxServer.class.getResourceAsStream("likebox-data.json");
        if (in == null) {
            throw new FileNotFoundException(file.toAbsolutePath().toString());
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, JsonObject.class);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String name = path.replaceAll("^/+|/+$", "");
            if (name.equals("other.php")) {
                name = form(exchange.getRequestURI().getRawQuery()).getOrDefault("action", "");
            }
            if (path.equals("/config.json")) {
                send(exchange, 200, "application/json; charset=utf-8", data.get("config").toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.matches("/img/[^/]+\\.png")) {
                send(exchange, 200, "image/png", picture(path));
            } else if (!PATHS.contains(name) || !exchange.getRequestMethod().equals("POST")) {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            } else {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                String sendData = form(body).get("send_data");
                String host = exchange.getRequestHeaders().getFirst("Host");
                String base = "http://" + (host == null ? "localhost:" + port() : host) + "/";
                JsonObject reply = new JsonObject();
                try {
                    JsonElement apiData;
                    synchronized (this) {
                        apiData = answer(name, name.equals("getPointsPrice") ? null : decode(sendData), base);
                    }
                    reply.addProperty("api_code", "200");
                    reply.add("api_data", apiData);
                } catch (Fail fail) {
                    reply.addProperty("api_code", fail.code);
                    reply.addProperty("error", fail.getMessage());
                }
                send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", "Internal Server Issue".getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
    }

    private static Map<String, String> form(String text) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : text == null ? new String[0] : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    /** Opens send_data the way RequestBatcher.buildPayload sealed it. */
    private static Map<String, String> decode(String sendData) {
        try {
            byte[] key = MessageDigest.getInstance("MD5").digest("Encryption".getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
            String plain = new String(cipher.doFinal(Base64.getMimeDecoder().decode(sendData)), StandardCharsets.UTF_8);
            Map<String, String> fields = new HashMap<>();
            for (String entry : plain.split(Pattern.quote("|,',|"))) {
                int sep = entry.indexOf("|23:23|");
                if (sep >= 0) {
                    fields.put(entry.substring(0, sep), entry.substring(sep + 7));
                }
            }
            if (fields.containsKey("request_time")) {
                return fields;
            }
        } catch (GeneralSecurityException | IllegalArgumentException | NullPointerException e) {
            // falls through to the error reply
        }
        throw new Fail("400", "Bad request");
    }

    private JsonElement answer(String name, Map<String, String> p, String base) {
        switch (name) {
            case "getPointsPrice": {
                JsonObject prices = new JsonObject();
                for (String type : new String[]{"type0", "type2", "type6"}) {
                    prices.add(type, data.get(type));
                }
                return prices;
            }
            case "getInitInfo":
                return initInfo(arg(p, "username"), arg(p, "password"), arg(p, "signup").equals("1"));
            case "getPostDetail":
                return media(arg(p, "type"), arg(p, "media_url"), base);
            case "saveCampaign": {
                Account account = account(p);
                String type = arg(p, "type");
                JsonObject media = media(type, arg(p, "media_url"), base);
                int quantity;
                try {
                    quantity = Integer.parseInt(arg(p, "quantity"));
                } catch (NumberFormatException e) {
                    quantity = 0;
                }
                if (quantity <= 0) {
                    throw new Fail("400", "Choose how many likes you want");
                }
                int cost = quantity * credits("campaign_credits", type);
                if (account.coins < cost) {
                    throw new Fail("402", "Not enough coins: " + cost + " needed");
                }
                account.coins -= cost;
                addCampaign(arg(p, "username"), arg(p, "media_id"), type, media, quantity);
                return coins(account);
            }
            case "getCampaignPost": {
                Account account = account(p);
                for (Campaign c : campaigns.values()) {
                    if (!c.owner.equals(arg(p, "username")) && c.got < c.wanted && !account.done.contains(c.id)) {
                        JsonObject post = new JsonObject();
                        post.addProperty("id", c.id);
                        post.add("url", c.media.get("url"));
                        post.add("image", c.media.get("image"));
                        post.add("title", c.media.get("title"));
                        post.addProperty("type", c.type);
                        post.addProperty("points", credits("activity_credits", c.type));
                        return post;
                    }
                }
                throw new Fail("404", "No more posts");
            }
            case "setPostAction": {
                Account account = account(p);
                String action = arg(p, "action");
                if (!action.equals("like") && !action.equals("skip")) {
                    throw new Fail("400", "Unknown action");
                }
                Campaign c = campaigns.get(arg(p, "id"));
                if (c == null || c.owner.equals(arg(p, "username")) || c.got >= c.wanted) {
                    throw new Fail("404", "This post is no longer available");
                }
                if (!account.done.add(c.id)) {
                    throw new Fail("409", "You already did this one");
                }
                if (action.equals("like")) {
                    c.got++;
                    account.coins += credits("activity_credits", c.type);
                }
                return coins(account);
            }
            case "addDailyReward": {
                Account account = account(p);
                if (init.get("d_r_act").getAsInt() != 1) {
                    throw new Fail("404", "No daily reward now");
                }
                if (LocalDate.now().equals(account.lastDaily)) {
                    throw new Fail("409", "Daily reward already collected today");
                }
                account.lastDaily = LocalDate.now();
                account.coins += init.get("d_r_points").getAsInt();
                return coins(account);
            }
            case "promoCodePoints": {
                Account account = account(p);
                String code = arg(p, "promo_code").trim();
                JsonElement points = data.getAsJsonObject("promo_codes").get(code);
                if (points == null) {
                    throw new Fail("404", "Invalid promo code");
                }
                if (!account.promoCodes.add(code)) {
                    throw new Fail("409", "Promo code already used");
                }
                account.coins += points.getAsInt();
                return coins(account);
            }
            case "getCurrentUserPoints": {
                Account account = account(p);
                JsonObject balances = coins(account);
                balances.addProperty("diamond_credits", account.diamonds);
                return balances;
            }
            case "saveBuyPoints": {
                Account account = account(p);
                boolean diamonds = arg(p, "type").equals("2");
                int credits = product(data.getAsJsonObject(diamonds ? "type2" : "type0").get("list_data"), arg(p, "transaction_id"), "credits");
                account.premium = 1;
                if (!diamonds) {
                    account.coins += credits;
                    return coins(account);
                }
                account.diamonds += credits;
                JsonObject balance = new JsonObject();
                balance.addProperty("diamond_credits", account.diamonds);
                return balance;
            }
            case "saveBuyPointsExt": {
                Account account = account(p);
                int credits = product(data.getAsJsonObject("type6").get("list_data"), arg(p, "transaction_id"), "credits");
                account.premium = 1;
                account.coins += credits;
                return new JsonPrimitive(credits + " coins added, you now have " + account.coins);
            }
            case "addPreLKOrder": {
                Account account = account(p);
                int likes = product(data.getAsJsonObject("pre").getAsJsonObject("type3").get("list_data"), arg(p, "transaction_id"), "credits");
                String type = "0";
                JsonObject media;
                if (arg(p, "media_url").isEmpty()) {
                    throw new Fail("400", "No post chosen for this order");
                }
                try {
                    media = media(type, arg(p, "media_url"), base);
                } catch (Fail notPost) {
                    type = "1";
                    media = media(type, arg(p, "media_url"), base);
                }
                account.premium = 1;
                orders.add(p);
                addCampaign(arg(p, "username"), arg(p, "media_id"), type, media, likes);
                return new JsonPrimitive("Order placed: " + likes + " likes for " + media.get("title").getAsString());
            }
            case "saveIOrder": {
                Account account = account(p);
                int followers = product(data.get("type5"), arg(p, "transaction_id"), "quantity");
                account.premium = 1;
                orders.add(p);
                String target = arg(p, "i_username");
                return new JsonPrimitive("Order placed: " + followers + " followers" + (target.isEmpty() ? "" : " for @" + target));
            }
            case "getIUser":
            case "getOtherServiceList": {
                JsonObject reply = new JsonObject();
                reply.add("user", profile(arg(p, "username"), base));
                if (name.equals("getOtherServiceList")) {
                    reply.add("type5", data.get("type5"));
                }
                return reply;
            }
            case "postErrorCount": {
                String mediaId = arg(p, "media_id");
                if (mediaId.isEmpty()) {
                    throw new Fail("400", "Bad request");
                }
                errorCounts.merge(mediaId, 1, Integer::sum);
                JsonObject count = new JsonObject();
                count.addProperty("media_id", mediaId);
                count.addProperty("count", errorCounts.get(mediaId));
                return count;
            }
            default:
                throw new IllegalStateException(name);
        }
    }

    private JsonObject initInfo(String username, String password, boolean signup) {
        if (username.isEmpty() || password.isEmpty()) {
            throw new Fail("400", "Username and password are required");
        }
        Account account = accounts.get(username);
        if (signup) {
            if (account != null) {
                throw new Fail("409", "Username already taken");
            }
            account = new Account(password, data.get("signup_credits").getAsInt());
            accounts.put(username, account);
        } else if (account == null) {
            throw new Fail("404", "User not found");
        } else if (!account.password.equals(password)) {
            throw new Fail("401", "Wrong password");
        }
        JsonObject info = new JsonObject();
        for (Map.Entry<String, JsonElement> e : init.entrySet()) {
            info.add(e.getKey(), e.getValue());
        }
        info.addProperty("fb_credits", account.coins);
        info.addProperty("diamond_credits", account.diamonds);
        info.addProperty("is_premium", account.premium);
        info.add("pre", data.get("pre"));
        return info;
    }

    private static String arg(Map<String, String> p, String key) {
        return p.getOrDefault(key, "");
    }

    private Account account(Map<String, String> p) {
        Account account = accounts.get(arg(p, "username"));
        if (account == null) {
            throw new Fail("404", "User not found");
        }
        return account;
    }

    private static JsonObject coins(Account account) {
        JsonObject balance = new JsonObject();
        balance.addProperty("fb_credits", account.coins);
        return balance;
    }

    /** Coins per like of a post ("0", pslk) or page ("1", pglk) in an init credits table. */
    private int credits(String table, String type) {
        return init.getAsJsonObject(table).get(type.equals("1") ? "pglk" : "pslk").getAsInt();
    }

    /** The number under key of the package whose transaction_id is the product id. */
    private static int product(JsonElement list, String productId, String key) {
        for (JsonElement item : list.getAsJsonArray()) {
            if (item.getAsJsonObject().get("transaction_id").getAsString().equals(productId)) {
                return item.getAsJsonObject().get(key).getAsInt();
            }
        }
        throw new Fail("404", "Unknown product");
    }

    /** Title, picture, id and plain link of a post or page, read from the link itself. */
    private JsonObject media(String type, String link, String base) {
        if (!type.equals("0") && !type.equals("1")) {
            throw new Fail("400", "Choose post or page");
        }
        boolean post = type.equals("0");
        String pattern = init.getAsJsonObject("exp").getAsJsonObject(post ? "pslk" : "pglk").get("pattern").getAsString();
        Matcher m = Pattern.compile(pattern).matcher(link.trim());
        if (!m.find()) {
            throw new Fail("400", post ? "Invalid post link" : "Invalid page link");
        }
        String id = post ? m.group(2) : m.group(1);
        JsonObject media = new JsonObject();
        media.addProperty("title", post ? "Post " + id + " by " + m.group(1) : m.group(1));
        media.addProperty("image", base + "img/" + id + ".png");
        media.addProperty("id", id);
        media.addProperty("url", link.trim().replaceAll("[?#].*$", "").replaceAll("/+$", ""));
        return media;
    }

    /** A new campaign, or more likes wanted on the owner's running one for the same item. */
    private void addCampaign(String owner, String mediaId, String type, JsonObject media, int quantity) {
        String id = mediaId.isEmpty() ? media.get("id").getAsString() : mediaId;
        for (Campaign c : campaigns.values()) {
            if (c.owner.equals(owner) && c.mediaId.equals(id) && c.type.equals(type) && c.got < c.wanted) {
                c.wanted += quantity;
                return;
            }
        }
        Campaign c = new Campaign();
        c.id = String.valueOf(campaigns.size() + 1);
        c.owner = owner;
        c.mediaId = id;
        c.type = type;
        c.media = media;
        c.wanted = quantity;
        campaigns.put(c.id, c);
    }

    /** An account of the social network, its numbers read from its name. */
    private static JsonObject profile(String name, String base) {
        name = name.trim().replaceFirst("^@", "");
        if (!name.matches("[A-Za-z0-9._]{1,30}")) {
            throw new Fail("404", "Account not found");
        }
        int hash = name.toLowerCase().hashCode() & 0x7fffffff;
        JsonObject user = new JsonObject();
        user.addProperty("username", name);
        user.addProperty("profile_pic", base + "img/" + name + ".png");
        user.addProperty("flwr", String.valueOf(hash % 10000));
        user.addProperty("flwng", String.valueOf(hash / 10000 % 1000));
        user.addProperty("id", String.valueOf(hash));
        return user;
    }

    /** A plain square in a colour taken from the name. */
    private static byte[] picture(String path) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[96 * 96];
        Arrays.fill(pixels, Color.HSBtoRGB((path.hashCode() & 0xffff) / 65536f, 0.5f, 0.8f));
        image.setRGB(0, 0, 96, 96, pixels, 0, 96);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
