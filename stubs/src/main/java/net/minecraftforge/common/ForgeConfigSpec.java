// Stand-in for Forge's config spec: defines, defaults and comments, loaded from a TOML file.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /**
     * Forge has no such method and loads each registered spec itself; here the caller passes the
     * file.
     */
    public void load(Path file) {
        boolean existed = Files.exists(file);
        try {
            Files.createDirectories(file.toAbsolutePath().getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        try (CommentedFileConfig config = CommentedFileConfig.builder(file).preserveInsertionOrder().sync().build()) {
            config.load();
            boolean corrected = !existed;
            for (ConfigValue<?> value : values) {
                Object read = config.get(value.path);
                if (value.validator.test(read)) {
                    value.value = read;
                } else {
                    value.value = value.defaultValue;
                    corrected = true;
                    if (existed) {
                        System.err.println("Config " + file.getFileName() + ": " + value.path
                                + (read == null ? " is missing" : " = " + read + " is not valid")
                                + ", corrected to " + value.defaultValue);
                    }
                }
            }
            if (corrected) {
                config.clear();
                config.clearComments();
                for (ConfigValue<?> value : values) {
                    config.set(value.path, value.value);
                    if (value.comment != null) {
                        config.setComment(value.path, value.comment);
                    }
                }
                config.save();
            }
        }
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        /**
         * Forge's define for a boolean default returns a BooleanValue; here every define gives a
         * plain ConfigValue.
         */
        public <T> ConfigValue<T> define(String path, T defaultValue) {
            return add(path, defaultValue, defaultValue.getClass()::isInstance);
        }

        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue,
                Predicate<Object> elementValidator) {
            return add(path, defaultValue, o -> o instanceof List<?> list && list.stream().allMatch(elementValidator));
        }

        private <T> ConfigValue<T> add(String path, T defaultValue, Predicate<Object> validator) {
            ConfigValue<T> value = new ConfigValue<>(path, defaultValue, comment, validator);
            values.add(value);
            comment = null;
            return value;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(new ArrayList<>(values));
        }
    }

    public static class ConfigValue<T> {
        private final String path;
        private final T defaultValue;
        private final String comment;
        private final Predicate<Object> validator;
        private Object value;

        private ConfigValue(String path, T defaultValue, String comment, Predicate<Object> validator) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
            this.validator = validator;
        }

        @SuppressWarnings("unchecked")
        public T get() {
            if (value == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded: " + path);
            }
            return (T) value;
        }
    }
}
