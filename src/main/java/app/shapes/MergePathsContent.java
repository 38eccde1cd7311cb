/*
 * Merges the path contents that precede it in a content list into one Path. absorbContent must run
 * first; it moves those entries out of the caller's list and into contents, nearest first. getPath
 * then appends them all or, through combinePaths, applies a Path.Op between the first absorbed
 * path and the rest.
 */
package app.shapes;

import android.annotation.TargetApi;
import android.graphics.Path;

import com.airbnb.lottie.model.content.MergePaths;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

@TargetApi(19)
public class MergePathsContent implements PathContent, ContentAbsorber {
  public final Path path = new Path();
  public final Path remainingPath = new Path();
  public final Path resultPath = new Path();
  public final List<PathContent> contents = new ArrayList<>();

  public final MergePaths mergePaths;

  public MergePathsContent(MergePaths mergePaths) {
    this.mergePaths = mergePaths;
  }

  @Override
  public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    for(int i = 0; i < contents.size(); i++) {
      contents.get(i).setContents(contentsBefore, contentsAfter);
    }
  }

  @Override
  public void absorbContent(ListIterator<Content> iterator) {
    // Walk back to this element, then take over every path content before it.
    while (iterator.hasPrevious() && iterator.previous() != this) {
      // no-op
    }
    // Entries are taken walking backwards, so [A, B, C, merge] gives contents [C, B, A]; entries
    // that are not path content stay in the list.
    while (iterator.hasPrevious()) {
      Content content = iterator.previous();
      if (content instanceof PathContent) {
        contents.add((PathContent) content);
        iterator.remove();
      }
    }
  }

  @Override
  public Path getPath() {
    resultPath.reset();
    // When mergePaths.for__3 is set, the result is the empty path.
    if (mergePaths.for__3) {
      return resultPath;
    }
    switch (mergePaths.if__4) {
      // MERGE appends the paths as they are, with no group transforms and no boolean operation.
      case MERGE:
        for (int i = 0; i < contents.size(); i++) {
          resultPath.addPath(contents.get(i).getPath());
        }
        break;
      case ADD:
        combinePaths(Path.Op.UNION);
        break;
      case SUBTRACT:
        // REVERSE_DIFFERENCE subtracts the first operand from the second, so contents[0] is cut
        // out of the rest.
        combinePaths(Path.Op.REVERSE_DIFFERENCE);
        break;
      case INTERSECT:
        combinePaths(Path.Op.INTERSECT);
        break;
      case EXCLUDE_INTERSECTIONS:
        combinePaths(Path.Op.XOR);
        break;
    }
    return resultPath;
  }

  @TargetApi(19)
  public final void combinePaths(Path.Op op) {
    remainingPath.reset();
    path.reset();

    // Entries from index 1 up are only appended, not unioned; for contents [C, B, A],
    // remainingPath gets A then B. Group children are first transformed by the group's matrix, or
    // by a reset identity matrix.
    for (int i = contents.size() - 1; i >= 1; i--) {
      PathContent content = contents.get(i);
      if (content instanceof ContentGroup) {
        ContentGroup contentGroup = (ContentGroup) content;
        List<PathContent> pathContents = contentGroup.getPaths();
        for (int j = pathContents.size() - 1; j >= 0; j--) {
          Path path = pathContents.get(j).getPath();
          if (contentGroup.transform != null) {
            path.transform(contentGroup.transform.getMatrix());
          } else {
            contentGroup.matrix.reset();
            path.transform(contentGroup.matrix);
          }
          remainingPath.addPath(path);
        }
      } else {
        remainingPath.addPath(content.getPath());
      }
    }

    PathContent content = contents.get(0);
    if (content instanceof ContentGroup) {
      ContentGroup contentGroup = (ContentGroup) content;
      List<PathContent> pathContents = contentGroup.getPaths();
      for (int i = 0; i < pathContents.size(); i++) {
        Path path = pathContents.get(i).getPath();
        if (contentGroup.transform != null) {
          path.transform(contentGroup.transform.getMatrix());
        } else {
          contentGroup.matrix.reset();
          path.transform(contentGroup.matrix);
        }
        this.path.addPath(path);
      }
    } else {
      this.path.set(content.getPath());
    }

    // resultPath becomes path op remainingPath; for example, INTERSECT keeps only what C shares
    // with the combined A and B.
    resultPath.op(path, remainingPath, op);
  }
}
