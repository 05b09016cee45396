// Stand-in for LitePal's DataSupport (org.litepal.crud.DataSupport, not served): a bean that extends it is
// stored as one row of a table named after its class in an Android SQLite database (litepal.db); its
// fields are the columns (a collection field is kept as JSON), a field "id" is the row's key.
// Only the saves and queries the app makes: save(), saveOrUpdate(conditions), where(conditions).find(class).
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataSupport {
    private static final Object LOCK = new Object();
    private static final Gson GSON = new Gson();
    private static final Set<String> READY = new HashSet<>();
    private static SQLiteOpenHelper helper;
    private static Context helperContext;

    /** Row id once saved (the real library's baseObjId); transient so Gson and Serializable leave it out. */
    private transient long baseObjId;

    /** Inserts this object, or updates its row if it was saved before. */
    public boolean save() {
        synchronized (LOCK) {
            SQLiteDatabase db = table(getClass());
            ContentValues values = values(this);
            if (baseObjId > 0 && db.update(name(getClass()), values, "id = ?", new String[]{"" + baseObjId}) > 0) {
                return true;
            }
            long id = db.insert(name(getClass()), null, values);
            if (id == -1) return false;
            setId(id);
            return true;
        }
    }

    /** Updates the rows matching the conditions (clause, then its arguments) with this object's fields, or inserts it when none matches. */
    public boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0) return save();
        synchronized (LOCK) {
            SQLiteDatabase db = table(getClass());
            List<Long> ids = new ArrayList<>();
            try (Cursor c = db.query(name(getClass()), new String[]{"id"}, conditions[0], args(conditions), null, null, "id")) {
                while (c.moveToNext()) ids.add(c.getLong(0));
            }
            if (ids.isEmpty()) return save();
            ContentValues values = values(this);
            for (long id : ids) db.update(name(getClass()), values, "id = ?", new String[]{"" + id});
            setId(ids.get(0));
            return true;
        }
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    /** The query where() starts. */
    public static class ClusterQuery {
        private final String[] conditions;

        ClusterQuery(String[] conditions) {
            this.conditions = conditions;
        }

        public <T> List<T> find(Class<T> modelClass) {
            synchronized (LOCK) {
                SQLiteDatabase db = table(modelClass);
                String clause = conditions == null || conditions.length == 0 ? null : conditions[0];
                List<T> list = new ArrayList<>();
                try (Cursor c = db.query(name(modelClass), null, clause, args(conditions), null, null, "id")) {
                    Constructor<T> constructor = modelClass.getDeclaredConstructor();
                    constructor.setAccessible(true);
                    while (c.moveToNext()) {
                        T object = constructor.newInstance();
                        for (Field f : fields(modelClass)) read(c, f, object);
                        ((DataSupport) object).setId(c.getLong(c.getColumnIndexOrThrow("id")));
                        list.add(object);
                    }
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
                return list;
            }
        }
    }

    private void setId(long id) {
        baseObjId = id;
        for (Field f : fields(getClass())) {
            if (!f.getName().equalsIgnoreCase("id")) continue;
            try {
                if (f.getType() == int.class || f.getType() == Integer.class) f.set(this, (int) id);
                else if (f.getType() == long.class || f.getType() == Long.class) f.set(this, id);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private static String[] args(String[] conditions) {
        if (conditions == null || conditions.length < 2) return null;
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return args;
    }

    private static String name(Class<?> c) {
        return c.getSimpleName();
    }

    /** The stored fields of a model class: its own and inherited ones below DataSupport, neither static nor transient. */
    private static List<Field> fields(Class<?> c) {
        List<Field> list = new ArrayList<>();
        for (; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0 || f.isSynthetic()) continue;
                if (sqlType(f.getType()) == null) continue;
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class || t == char.class || t == Character.class || Collection.class.isAssignableFrom(t)) return "TEXT";
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) return "REAL";
        if (t.isPrimitive() || Number.class.isAssignableFrom(t) || t == Boolean.class || t == Date.class) return "INTEGER";
        if (t == byte[].class) return "BLOB";
        return null;
    }

    /** Opens the database and makes the class's table, adding columns for fields it does not have yet. */
    private static SQLiteDatabase table(Class<?> c) {
        Context context = LitePal.getContext();
        if (helper == null || context != helperContext) {
            helperContext = context;
            READY.clear();
            helper = new SQLiteOpenHelper(context, "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        if (READY.add(c.getName())) {
            db.execSQL("CREATE TABLE IF NOT EXISTS \"" + name(c) + "\" (id INTEGER PRIMARY KEY AUTOINCREMENT)");
            Set<String> columns = new HashSet<>();
            try (Cursor info = db.rawQuery("PRAGMA table_info(\"" + name(c) + "\")", null)) {
                while (info.moveToNext()) columns.add(info.getString(1).toLowerCase());
            }
            for (Field f : fields(c)) {
                if (!columns.contains(f.getName().toLowerCase())) {
                    db.execSQL("ALTER TABLE \"" + name(c) + "\" ADD COLUMN \"" + f.getName() + "\" " + sqlType(f.getType()));
                }
            }
        }
        return db;
    }

    private static ContentValues values(Object o) {
        ContentValues v = new ContentValues();
        try {
            for (Field f : fields(o.getClass())) {
                if (f.getName().equalsIgnoreCase("id")) continue;
                Object x = f.get(o);
                String k = f.getName();
                if (x == null) v.putNull(k);
                else if (x instanceof Boolean) v.put(k, (Boolean) x ? 1 : 0);
                else if (x instanceof Date) v.put(k, ((Date) x).getTime());
                else if (x instanceof Collection) v.put(k, GSON.toJson(x));
                else if (x instanceof byte[]) v.put(k, (byte[]) x);
                else if (x instanceof Double || x instanceof Float) v.put(k, ((Number) x).doubleValue());
                else if (x instanceof Number) v.put(k, ((Number) x).longValue());
                else v.put(k, x.toString());
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return v;
    }

    private static void read(Cursor c, Field f, Object o) throws IllegalAccessException {
        int i = c.getColumnIndex(f.getName());
        if (i < 0 || c.isNull(i)) return;
        Class<?> t = f.getType();
        if (t == String.class) f.set(o, c.getString(i));
        else if (t == int.class || t == Integer.class) f.set(o, c.getInt(i));
        else if (t == long.class || t == Long.class) f.set(o, c.getLong(i));
        else if (t == short.class || t == Short.class) f.set(o, c.getShort(i));
        else if (t == byte.class || t == Byte.class) f.set(o, (byte) c.getInt(i));
        else if (t == double.class || t == Double.class) f.set(o, c.getDouble(i));
        else if (t == float.class || t == Float.class) f.set(o, c.getFloat(i));
        else if (t == boolean.class || t == Boolean.class) f.set(o, c.getInt(i) != 0);
        else if (t == char.class || t == Character.class) f.set(o, c.getString(i).charAt(0));
        else if (t == Date.class) f.set(o, new Date(c.getLong(i)));
        else if (t == byte[].class) f.set(o, c.getBlob(i));
        else if (Collection.class.isAssignableFrom(t)) f.set(o, GSON.fromJson(c.getString(i), f.getGenericType()));
    }
}
