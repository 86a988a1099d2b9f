/*
 * The backend stand-in's memory: accounts with their sessions, and parking orders. Seeded with
 * one registered account; everything else is made by the requests.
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
    /** Yuan per started hour on a berth. */
    public static final double HOURLY_PRICE = 5.0;

    public static class Account {
        public final long id;
        public String phone;
        public String password;
        public String parkUserId;
        public String token;
        public long tokenExpiry;

        Account(long id) {
            this.id = id;
        }
    }

    public static class Order {
        public final String orderCode;
        public final String parkUserId;
        public final String berthCode;
        public long endMillis;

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
        Order order = new Order(String.format("P%08d", nextOrder++), parkUserId, berthCode,
                System.currentTimeMillis() + minutes * 60000L);
        orders.add(order);
        return order;
    }

    synchronized Order runningOrder(String parkUserId) {
        for (Order o : orders) {
            if (o.parkUserId.equals(parkUserId)) {
                return o;
            }
        }
        return null;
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
