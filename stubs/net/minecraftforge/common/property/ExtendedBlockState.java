// Stand-in for Minecraft 1.12.2 / Forge (not served here): a state container whose states also carry unlisted values.
package net.minecraftforge.common.property;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;

public class ExtendedBlockState extends BlockStateContainer {
    private final List<IUnlistedProperty<?>> unlisted;

    public ExtendedBlockState(Block block, IProperty<?>[] properties, IUnlistedProperty<?>[] unlistedProperties) {
        super(block, properties);
        this.unlisted = Arrays.asList(unlistedProperties);
    }

    @Override
    protected StateImplementation createState(List<Comparable<?>> values) {
        return new ExtendedStateImplementation(values, null, Collections.emptyMap());
    }

    public class ExtendedStateImplementation extends StateImplementation implements IExtendedBlockState {
        private final ExtendedStateImplementation clean;
        private final Map<IUnlistedProperty<?>, Object> unlistedValues;

        protected ExtendedStateImplementation(List<Comparable<?>> values, ExtendedStateImplementation clean, Map<IUnlistedProperty<?>, Object> unlistedValues) {
            super(values);
            this.clean = clean == null ? this : clean;
            this.unlistedValues = unlistedValues;
        }

        @Override
        public <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value) {
            IBlockState changed = clean.superWith(property, value);
            return unlistedValues.isEmpty() ? changed : ((ExtendedStateImplementation) changed).withAll(unlistedValues);
        }

        private <T extends Comparable<T>, V extends T> IBlockState superWith(IProperty<T> property, V value) {
            return super.func_177226_a(property, value);
        }

        private ExtendedStateImplementation withAll(Map<IUnlistedProperty<?>, Object> map) {
            return new ExtendedStateImplementation(clean.valuesForCopy(), clean, map);
        }

        private List<Comparable<?>> valuesForCopy() {
            return func_177228_b().values().asList();
        }

        @Override
        public <V> IExtendedBlockState withProperty(IUnlistedProperty<V> property, V value) {
            // Unlike Forge, which also rejects a value its property's isValid refuses, this stub
            // stores any value once the property is listed.
            if (!unlisted.contains(property)) {
                throw new IllegalArgumentException("Cannot set unlisted property " + property.getName() + " as it does not exist in " + getBlock().getRegistryName());
            }
            Map<IUnlistedProperty<?>, Object> map = new HashMap<>(unlistedValues);
            map.put(property, value);
            return withAll(map);
        }

        @Override
        public <V> V getValue(IUnlistedProperty<V> property) {
            // An unlisted property not declared for this block yields null here; Forge throws
            // IllegalArgumentException instead.
            return property.getType().cast(unlistedValues.get(property));
        }

        @Override
        public IBlockState getClean() {
            return clean;
        }
    }
}
