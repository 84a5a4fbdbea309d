/*
 * Serializable progress of one task with a task id, a trigger type, a current value and an award
 * flag.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class TaskProcessBean implements Serializable {
    public int can_award;
    public int current_value;
    public int task_id;
    public int trigger_type;
}
