/*
 * The backend stand-in's memory: accounts with their sessions, SMS codes, favourites, berth
 * sections, parking orders, bills, recharges, next-day bookings and complaints. Seeded with one
 * registered account and the sections; everything else is made by the requests.
 */
package backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class State {

    /** Seconds a session token lives. */
    public static final int TOKEN_LIFE = 7200;

    public static class Account {
        public final long id;
        public String phone;
        public String password;
        public String parkUserId;
        public String token;
        public long tokenExpiry;
        // Account screens: the pay password (md5, null until set) and the balance in yuan.
        public String payPassword;
        public double balance;
        // Pay: wrong pay passwords in a row (LOCK_TRIES of them lock paying).
        public int payPasswordTries;

        Account(long id) {
            this.id = id;
        }
    }

    public static class Order {
        public final String orderCode;
        public final String parkUserId;
        public final String berthCode;
        public long endMillis;
        // Pay: when it started; the plate of a parking nobody applied for; its arrears paid.
        public long startMillis = System.currentTimeMillis();
        public String plate;
        public boolean paid;

        Order(String orderCode, String parkUserId, String berthCode, long endMillis) {
            this.orderCode = orderCode;
            this.parkUserId = parkUserId;
            this.berthCode = berthCode;
            this.endMillis = endMillis;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<Long, Account> accounts = new HashMap<Long, Account>();
    private final Map<String, String> tempIds = new HashMap<String, String>();
    private final List<Order> orders = new ArrayList<Order>();
    private long nextId = 1000;
    private int nextOrder = 1;
    public int signUps;

    State() {
        Account seeded = newAccount();
        seeded.phone = "13800138000";
        seeded.password = Crypto.md5("123456");
        seeded.parkUserId = "20001";
    }

    synchronized Account newAccount() {
        Account account = new Account(nextId++);
        accounts.put(account.id, account);
        return account;
    }

    public synchronized Account account(long id) {
        return accounts.get(id);
    }

    public synchronized Account accountByPhone(String phone) {
        for (Account a : accounts.values()) {
            if (phone.equals(a.phone)) {
                return a;
            }
        }
        return null;
    }

    public synchronized Account accountByParkUserId(String parkUserId) {
        for (Account a : accounts.values()) {
            if (parkUserId.equals(a.parkUserId)) {
                return a;
            }
        }
        return null;
    }

    synchronized String newTempId(String randnumber) {
        String tempId = randomHex(8);
        tempIds.put(tempId, randnumber);
        return tempId;
    }

    synchronized String takeTempId(String tempId) {
        return tempIds.remove(tempId);
    }

    synchronized void newToken(Account account) {
        account.token = randomHex(16);
        account.tokenExpiry = System.currentTimeMillis() / 1000 + TOKEN_LIFE;
    }

    /** Starts a parking order of the given length on a berth, as a paid application does. */
    public synchronized Order startOrder(String parkUserId, String berthCode, int minutes) {
        Order order = new Order(String.format("P%08d", nextOrder++), parkUserId, berthCode, 0);
        order.endMillis = order.startMillis + minutes * 60000L;
        orders.add(order);
        return order;
    }

    /** The latest order not yet ended: one past its time runs on until its arrears are paid. */
    synchronized Order runningOrder(String parkUserId) {
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.parkUserId.equals(parkUserId) && !o.paid) {
                return o;
            }
        }
        return null;
    }

    // Account screens: SMS codes, registration and per-session favourites.

    /** Seconds an SMS code stays good. */
    public static final int CODE_LIFE = 300;

    /** An SMS code "sent" to a phone, with the TempToken that signs the request it is used in. */
    public static class Sms {
        public final String tempToken;
        public final String code;
        public long expiresAt;

        Sms(String tempToken, String code, long expiresAt) {
            this.tempToken = tempToken;
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    public static class Favorite {
        public final int id;
        public final long owner;
        /** "1" a park, "2" a place. */
        public final String type;
        public final String parkId, name, address, mapx, mapy;
        /** For a park: 1 a car park, 2 a road. */
        public int classId = 1;

        Favorite(int id, long owner, String type, String parkId, String name, String address, String mapx, String mapy) {
            this.id = id;
            this.owner = owner;
            this.type = type;
            this.parkId = parkId;
            this.name = name;
            this.address = address;
            this.mapx = mapx;
            this.mapy = mapy;
        }
    }

    private final Map<String, Sms> sms = new HashMap<String, Sms>();
    private final List<Favorite> favorites = new ArrayList<Favorite>();
    private int nextParkUserId = 20002;
    private int nextFavorite = 1;

    /** Sends a new code to phone: the log stands for the SMS. */
    synchronized Sms sendSms(String phone) {
        Sms s = new Sms(randomHex(8), randomDigits(6), System.currentTimeMillis() / 1000 + CODE_LIFE);
        sms.put(phone, s);
        System.out.println("backend stand-in: SMS to " + phone + ": " + s.code);
        return s;
    }

    /** The last code sent to phone, or null. */
    public synchronized Sms sms(String phone) {
        return sms.get(phone);
    }

    /** 0 when code is the one sent to phone (it is then used up), 3 when it is wrong, 5 when it is stale. */
    synchronized int useCode(String phone, String code) {
        Sms s = sms.get(phone);
        if (s == null || !s.code.equals(code)) {
            return 3;
        }
        if (System.currentTimeMillis() / 1000 > s.expiresAt) {
            return 5;
        }
        sms.remove(phone);
        return 0;
    }

    synchronized Account register(String phone, String password) {
        Account account = newAccount();
        account.phone = phone;
        account.password = password;
        account.parkUserId = String.valueOf(nextParkUserId++);
        newToken(account);
        return account;
    }

    public synchronized Favorite addFavorite(long owner, String type, String parkId, String name, String address,
                                             String mapx, String mapy) {
        Favorite favorite = new Favorite(nextFavorite++, owner, type, parkId, name, address, mapx, mapy);
        favorites.add(favorite);
        return favorite;
    }

    synchronized List<Favorite> favorites(long owner) {
        List<Favorite> list = new ArrayList<Favorite>();
        for (Favorite f : favorites) {
            if (f.owner == owner) {
                list.add(f);
            }
        }
        return list;
    }

    synchronized boolean cancelFavorite(long owner, int id) {
        for (Favorite f : favorites) {
            if (f.owner == owner && f.id == id) {
                return favorites.remove(f);
            }
        }
        return false;
    }

    // Pay: berths by section and rate, the money movements of the accounts, recharge orders.

    /** Wrong pay passwords in a row that lock paying until the pay password is set again. */
    public static final int LOCK_TRIES = 10;

    /** A section of street berths: the 6-character codes that start with its prefix, at its rate. */
    public static class Section {
        public final String prefix, name, area;
        /** Yuan per hour. */
        public final double rate;

        Section(String prefix, String name, String area, double rate) {
            this.prefix = prefix;
            this.name = name;
            this.area = area;
            this.rate = rate;
        }
    }

    /** A money movement: BillDetailsType 1 recharge, 2 refund, 3 back-pay, 4 pay, 5 renew (with the order and minutes bought). */
    public static class Bill {
        public final String parkUserId, orderCode, berthCode;
        public final int type, minutes;
        public final double amount;
        public final long millis = System.currentTimeMillis();

        Bill(String parkUserId, int type, double amount, String orderCode, String berthCode, int minutes) {
            this.parkUserId = parkUserId;
            this.type = type;
            this.amount = amount;
            this.orderCode = orderCode;
            this.berthCode = berthCode;
            this.minutes = minutes;
        }
    }

    /** A recharge waiting for its WeChat payment. */
    public static class Recharge {
        public final String prepayId, parkUserId;
        public final double amount;
        public boolean paid;
        public long millis = System.currentTimeMillis();

        Recharge(String prepayId, String parkUserId, double amount) {
            this.prepayId = prepayId;
            this.parkUserId = parkUserId;
            this.amount = amount;
        }
    }

    public final List<Section> sections = new ArrayList<Section>(java.util.Arrays.asList(
            new Section("1001", "人民路", "城中区", 5.0), new Section("2001", "滨江路", "城东区", 3.0)));
    public final List<Bill> bills = new ArrayList<Bill>();
    public final List<Recharge> recharges = new ArrayList<Recharge>();

    public synchronized Section section(String berthCode) {
        for (Section s : sections) {
            if (berthCode != null && berthCode.length() == 6 && berthCode.startsWith(s.prefix)) {
                return s;
            }
        }
        return null;
    }

    /** True when no order runs on the berth now: one past its time runs on until its arrears are paid. */
    synchronized boolean berthFree(String berthCode) {
        for (Order o : orders) {
            if (o.berthCode.equals(berthCode)
                    && (o.endMillis > System.currentTimeMillis() || (!o.paid && o.plate == null))) {
                return false;
            }
        }
        return true;
    }

    /** Takes amount from the account's balance for the order's minutes, and records it. */
    public synchronized void charge(Account account, int type, double amount, Order order, int minutes) {
        account.balance -= amount;
        bills.add(new Bill(account.parkUserId, type, amount, order.orderCode, order.berthCode, minutes));
    }

    synchronized Order order(String orderCode) {
        for (Order o : orders) {
            if (o.orderCode.equals(orderCode)) {
                return o;
            }
        }
        return null;
    }

    synchronized Recharge newRecharge(String parkUserId, double amount) {
        Recharge recharge = new Recharge("wx" + randomHex(10), parkUserId, amount);
        recharges.add(recharge);
        return recharge;
    }

    // Service centre: the complaints sent, an account's orders.

    public static class Complaint {
        public final String parkUserId, text;

        Complaint(String parkUserId, String text) {
            this.parkUserId = parkUserId;
            this.text = text;
        }
    }

    public final List<Complaint> complaints = new ArrayList<Complaint>();

    /** The account's orders, the latest first. */
    synchronized List<Order> orders(String parkUserId) {
        List<Order> list = new ArrayList<Order>();
        for (Order o : orders) {
            if (o.parkUserId.equals(parkUserId)) {
                list.add(0, o);
            }
        }
        return list;
    }

    // Pay: next-day bookings, and parkings nobody applied for (owed by the plate).

    /** A berth booked for the morning from 7:30 (of today before 7:30, else of tomorrow). */
    public static class Bespeak {
        public final String code, parkUserId, berthCode;
        public final int minutes;
        public final double price;
        public final long startMillis;

        Bespeak(String code, String parkUserId, String berthCode, int minutes, double price, long startMillis) {
            this.code = code;
            this.parkUserId = parkUserId;
            this.berthCode = berthCode;
            this.minutes = minutes;
            this.price = price;
            this.startMillis = startMillis;
        }
    }

    public final List<Bespeak> bespeaks = new ArrayList<Bespeak>();

    public synchronized Bespeak bespeak(String parkUserId) {
        for (Bespeak b : bespeaks) {
            if (b.parkUserId.equals(parkUserId)) {
                return b;
            }
        }
        return null;
    }

    /** Books the berth from startMillis, paid from the balance (BillDetailsType 4, pay). */
    public synchronized void book(Account account, String berthCode, int minutes, double price, long startMillis) {
        Bespeak b = new Bespeak(String.format("B%08d", nextOrder++), account.parkUserId, berthCode, minutes, price, startMillis);
        bespeaks.add(b);
        account.balance -= price;
        bills.add(new Bill(account.parkUserId, 4, price, b.code, berthCode, minutes));
    }

    /** Gives the booking's price back to the account, and records it (BillDetailsType 2, refund). */
    synchronized void cancel(Account account, Bespeak b) {
        bespeaks.remove(b);
        account.balance += b.price;
        bills.add(new Bill(account.parkUserId, 2, b.price, b.code, b.berthCode, b.minutes));
    }

    /** A parking of the given minutes, ended now, that nobody applied for: owed by the plate. */
    public synchronized Order parkUnapplied(String plate, String berthCode, int minutes) {
        long now = System.currentTimeMillis();
        Order order = new Order(String.format("P%08d", nextOrder++), "", berthCode, now);
        order.startMillis = now - minutes * 60000L;
        order.plate = plate;
        orders.add(order);
        return order;
    }

    /** The account's orders past their time (paid ones too), or the unpaid parkings of a plate. */
    synchronized List<Order> arrears(String parkUserId, String plate) {
        List<Order> list = new ArrayList<Order>();
        for (Order o : orders) {
            if (plate == null ? o.parkUserId.equals(parkUserId) && o.endMillis < System.currentTimeMillis()
                    : plate.equals(o.plate) && !o.paid) {
                list.add(o);
            }
        }
        return list;
    }

    String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return Crypto.hex(b);
    }
}
