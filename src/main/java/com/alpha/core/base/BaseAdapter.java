/*
 * Maps item types to layouts and view holder classes for a RecyclerView and builds the holders by
 * reflection. Subclasses call registerViewHolder in their constructor for each type that their
 * entities report through getItemType. onCreateViewHolder inflates the registered layout and calls
 * the holder's public one-argument View constructor, caching it in a map shared by all adapters.
 * Type 0 is registered as an empty placeholder, and a type whose holder cannot be built falls back
 * to that placeholder instead of throwing. Binding hands each entity to the holder's onBind or
 * onBindPayloads.
 */
package com.alpha.core.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravoza.core.base.R;

import java.lang.reflect.Constructor;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 描述：抽象适配器
 * </p>
 * 使用范例：
 * <pre>
 *    public class ContactsListAdapter extends BaseAdapter<ContactsPersonListItem, BaseViewHolder> {
 *
 *     public ContactsListAdapter(Context context, List<ContactsPersonListItem> entities) {
 *        super(context, entities);
 *        registerViewHolder(1, R.layout.layout_item_contacts_person, PersonViewHolder.class);
 *        registerViewHolder(2, R.layout.layout_item_contacts_letter, LetterViewHolder.class);
 *     }
 *   }
 *
 *
 * </pre>
 */
public abstract class BaseAdapter<T extends ItemTypeEntity, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    public Context context;
    public LayoutInflater inflater;
    public List<T> entities;

    // 通过集合结构建立映射关系
    public SparseIntArray layoutIds = new SparseIntArray();
    public SparseArrayCompat viewHolderClasses = new SparseArrayCompat();
    /**
     * Static, so a constructor found by one adapter is reused by every adapter; each holder class
     * maps to a single constructor.
     */
    public static final Map<Class<? extends BaseViewHolder>, Constructor<? extends BaseViewHolder>> viewHolderConstructors = new LinkedHashMap<>();



    public BaseAdapter(Context context, List<T> entities) {
        this.context = context;
        this.entities = entities;

        initInflater();
        registerViewHolder(emptyViewType, R.layout.layout_item_empty, EmptyViewHolder.class);
    }

    /**
     * Instance initialisers run before the constructor body, so this is already 0 when the
     * constructor registers the empty holder; a subclass that later registers type 0 replaces the
     * placeholder.
     */
    public int emptyViewType = 0;

    private void initInflater() {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
    }

    /**
     * Registering a type that is already present replaces its earlier layout and class.
     */
    public void registerViewHolder(int type, @LayoutRes int layoutId, Class<? extends BaseViewHolder> viewHolderClass) {
        layoutIds.put(type, layoutId);
        viewHolderClasses.put(type, viewHolderClass);
    }

    @Override
    public int getItemCount() {
        return entities == null ? 0 : entities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A position past the end of the list reports the empty type.
        if (position >= entities.size()) {
            return emptyViewType;
        }
        return entities.get(position).getItemType();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        initInflater();
        try {
            // SparseIntArray.get returns 0 for a missing key, so an unregistered type inflates the
            // empty layout; its class lookup is then null, and control reaches the logged fallback
            // below.
            int layoutId = layoutIds.get(viewType);
            if (layoutId == 0) {
                layoutId = R.layout.layout_item_empty;
            }
            View itemView = inflater.inflate(layoutId, parent, false);

            Class<? extends BaseViewHolder> viewHolderClass = (Class<? extends BaseViewHolder>) viewHolderClasses.get(viewType);

            Constructor<? extends BaseViewHolder> constructor = viewHolderConstructors.get(viewHolderClass);

            // Cache hit: reflection lookup is skipped after the first holder of this class is
            // built.
            if (constructor != null) {
                constructor.setAccessible(true);
                return (VH) constructor.newInstance(itemView);
            } else if (viewHolderClass != null) {
                try {
                    // getConstructor finds only a public constructor taking exactly a View;
                    // without one, the exception is printed and the empty holder is used.
                    constructor = viewHolderClass.getConstructor(View.class);
                    constructor.setAccessible(true);
                    viewHolderConstructors.put(viewHolderClass, constructor);
                    return (VH) constructor.newInstance(itemView);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on any failure, such as a missing class, a missing constructor, or an exception
        // from inflation or construction; the type is logged so it can be found.
        Log.e("BaseAdapter", "null viewHolder viewType = " + viewType);
        return (VH) new EmptyViewHolder(inflater.inflate(R.layout.layout_item_empty, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (position >= entities.size()) {
            return;
        }
        holder.onBind(context, holder, entities.get(position), position);
    }

    @Override
    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        if (position >= entities.size()) {
            return;
        }
        // An empty payload list means a full rebind, so the call is routed to the two-argument
        // overload.
        if (payloads == null || payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        holder.onBindPayloads(context, holder, entities.get(position), position, payloads);
    }

    public List<T> getEntities() {
        return entities;
    }

    /**
     * Changes the list only; the caller must notify the adapter so RecyclerView sees the new item.
     */
    public void addEntity(T entity) {
        entities.add(entity);
    }

    public void addEntityAt(T entity, int position) {
        if (getEntities() != null) {
            getEntities().add(position, entity);
        }
    }

    /**
     * Replaces the list reference without any notification; the caller must refresh the adapter
     * afterwards.
     */
    public void setEntities(List<T> entities) {
        this.entities = entities;
    }
}
