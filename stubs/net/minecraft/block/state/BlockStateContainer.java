// Stand-in for Minecraft 1.12.2 / Forge (not served here): a block's states, interned per property combination.
package net.minecraft.block.state;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.common.collect.ImmutableMap;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;

public class BlockStateContainer {
    private final Block block;
    private final List<IProperty<?>> properties;
    private final Map<IProperty<?>, Integer> indices = new HashMap<>();
    private final Map<List<Comparable<?>>, StateImplementation> states = new HashMap<>();
    private StateImplementation baseState;

    /**
     * Skips vanilla's checks, which throw IllegalArgumentException for bad property or value names
     * and for properties with fewer than two values; here a property with no values fails with
     * NoSuchElementException at iterator().next().
     */
    public BlockStateContainer(Block block, IProperty<?>... properties) {
        this.block = block;
        List<IProperty<?>> sorted = new ArrayList<>(Arrays.asList(properties));
        sorted.sort(Comparator.comparing(IProperty::getName));
        this.properties = Collections.unmodifiableList(sorted);
        List<Comparable<?>> first = new ArrayList<>();
        for (IProperty<?> p : sorted) {
            indices.put(p, indices.size());
            first.add(p.getAllowedValues().iterator().next());
        }
        baseState = intern(first);
    }

    public Block getBlock() {
        return block;
    }

    public IBlockState func_177621_b() {
        return baseState;
    }

    protected StateImplementation createState(List<Comparable<?>> values) {
        return new StateImplementation(values);
    }

    /**
     * States are made on first request and cached by value list, whereas vanilla builds every
     * combination up front; equal combinations still give one shared instance.
     */
    private StateImplementation intern(List<Comparable<?>> values) {
        StateImplementation state = states.get(values);
        if (state == null) {
            state = createState(Collections.unmodifiableList(values));
            states.put(values, state);
        }
        return state;
    }

    private int indexOf(IProperty<?> property) {
        Integer index = indices.get(property);
        if (index == null) {
            throw new IllegalArgumentException("Cannot use property " + property + " as it does not exist in " + block.getRegistryName());
        }
        return index;
    }

    public class StateImplementation implements IBlockState {
        private final List<Comparable<?>> values;
        private ImmutableMap<IProperty<?>, Comparable<?>> map;

        protected StateImplementation(List<Comparable<?>> values) {
            this.values = values;
        }

        @Override
        public Block func_177230_c() {
            return block;
        }

        @Override
        public <T extends Comparable<T>> T func_177229_b(IProperty<T> property) {
            return property.getValueClass().cast(values.get(indexOf(property)));
        }

        @Override
        public <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value) {
            int index = indexOf(property);
            if (!property.getAllowedValues().contains(value)) {
                throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + block.getRegistryName());
            }
            if (values.get(index).equals(value)) {
                return this;
            }
            List<Comparable<?>> changed = new ArrayList<>(values);
            changed.set(index, value);
            return intern(changed);
        }

        @Override
        public Collection<IProperty<?>> func_177227_a() {
            return properties;
        }

        @Override
        public ImmutableMap<IProperty<?>, Comparable<?>> func_177228_b() {
            if (map == null) {
                ImmutableMap.Builder<IProperty<?>, Comparable<?>> builder = ImmutableMap.builder();
                for (int i = 0; i < properties.size(); i++) {
                    builder.put(properties.get(i), values.get(i));
                }
                map = builder.build();
            }
            return map;
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public String toString() {
            StringBuilder s = new StringBuilder(String.valueOf(block.getRegistryName()));
            for (int i = 0; i < properties.size(); i++) {
                s.append(i == 0 ? '[' : ',').append(properties.get(i).getName()).append('=').append(((IProperty) properties.get(i)).getName((Comparable) values.get(i)));
            }
            return properties.isEmpty() ? s.toString() : s.append(']').toString();
        }
    }
}
