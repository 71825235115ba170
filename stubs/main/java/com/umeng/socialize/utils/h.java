// Part of the share SDK stand-in: a stray piece of the Umeng share SDK, run by nothing here.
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
