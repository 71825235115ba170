package com.umeng.socialize.utils;

import java.io.File;

/**
 * Runnable that hands the file given at construction to ResUtil when run; the file reference
 * cannot change afterwards.
 */
final class h
  implements Runnable
{
  final File a;

  h(File paramFile)
  {
    this.a = paramFile;
  }

  @Override
  public void run()
  {
    ResUtil.access$2000(this.a);
  }
}
