package com.raldazo.icartoon.model.db;

import java.io.Serializable;

public class AppDatabase implements Serializable {
}
