package com.sybetor.electrombile.data.model;

import java.util.List;

/**
 * The subjects of one vehicle check, in the order the check page shows them.
 */
public class CheckItemSet {

    /** One checked subject: checked is true when it passed. */
    public static class Subject {
        public boolean checked;

        public boolean isChecked() {
            return checked;
        }
    }

    public List<Subject> subjects;

    /** The subject at index, or null when the set has no such subject. */
    private Subject subject(int index) {
        return subjects != null && index < subjects.size() ? subjects.get(index) : null;
    }

    public Subject firstSubject() {
        return subject(0);
    }

    public Subject secondSubject() {
        return subject(1);
    }

    public Subject thirdSubject() {
        return subject(2);
    }

    public Subject fourthSubject() {
        return subject(3);
    }

    public Subject fifthSubject() {
        return subject(4);
    }

    public Subject sixthSubject() {
        return subject(5);
    }
}
