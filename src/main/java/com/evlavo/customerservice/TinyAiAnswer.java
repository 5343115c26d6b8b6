/*
 * Holds one answer from the assistant service and carries it across Android Parcels. isHtml uses
 * the command list to decide whether the answer is shown as rich content. The commands travel
 * inside a Bundle so they can be read back as an array.
 */
package com.evlavo.customerservice;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class TinyAiAnswer implements Parcelable {
    private int type;
    private String content;
    private String faqId;
    private Command[] commands;

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public Command[] getCommands() {
        return commands;
    }

    public boolean isHtml() {
        // A null or empty command list means plain text; otherwise one matching command is enough.
        if (getCommands() == null || getCommands().length == 0) {
            return false;
        }
        for (Command command : getCommands()) {
            // Calling equals on the constant keeps a command with a null name from throwing.
            if (COMMAND_HTML.equals(command.getName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (type, content, faqId, then the bundle) must match the read order in the
        // private constructor, or fields are read from the wrong position.
        dest.writeInt(this.type);
        dest.writeString(this.content);
        dest.writeString(this.faqId);
        Bundle bundle = new Bundle();
        bundle.putParcelableArray(COMMANDS, this.commands);
        dest.writeBundle(bundle);
    }

    public static final Creator<TinyAiAnswer> CREATOR = new Creator<TinyAiAnswer>() {
        @Override
        public TinyAiAnswer createFromParcel(Parcel source) {
            return new TinyAiAnswer(source);
        }

        @Override
        public TinyAiAnswer[] newArray(int size) {
            return new TinyAiAnswer[size];
        }
    };

    private TinyAiAnswer(Parcel in) {
        this.type = in.readInt();
        this.content = in.readString();
        this.faqId = in.readString();
        // The class's own loader is passed so the Bundle can recreate Command objects from their
        // class.
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        // A missing array leaves commands null, which isHtml treats as plain text; any element
        // that is not a Command makes Arrays.copyOf throw ArrayStoreException.
        Parcelable[] parcelables = bundle.getParcelableArray(COMMANDS);
        // an unparceled array is a Parcelable[], so it is copied rather than cast
        commands = parcelables == null ? null : Arrays.copyOf(parcelables, parcelables.length, Command[].class);
    }

    private static final String COMMANDS = "commands";

    private static final String COMMAND_HTML = "htmlact";

    private static class Command implements Parcelable {
        private String name;
        private int state;

        public String getName() {
            return name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // name is written before state, the same order the constructor reads them.
            dest.writeString(this.name);
            dest.writeInt(this.state);
        }

        private Command(Parcel in) {
            name = in.readString();
            state = in.readInt();
        }

        public static final Creator<Command> CREATOR = new Creator<Command>() {
            @Override
            public Command createFromParcel(Parcel source) {
                return new Command(source);
            }

            @Override
            public Command[] newArray(int size) {
                return new Command[size];
            }
        };
    }
}
