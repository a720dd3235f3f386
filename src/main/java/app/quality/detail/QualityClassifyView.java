/*
 * Header form for creating or editing a quality record: a title input, a project input and a
 * three-level category chain (classify, child, content). The categories are read from the local
 * QualityTypeTable through DBFlow. Top-level rows have fatherid 0, and each lower level's rows
 * have fatherid equal to the parent's id. Tapping a level's row runs its query through
 * Flowable.fromCallable with RxSchedulers.applySchedulers and shows the results in a ListDialog.
 * Picking a level clears every level below it, so the getters report ids for the current chain
 * only. setQualityDetail fills all three levels from an existing entity without querying.
 */
package app.quality.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.QualityDetailEntity;
import com.elnetra.work.db.QualityTypeTable;
import com.elnetra.work.db.QualityTypeTable_Table;
import com.elnetra.work.ui.common.ListDialog;
import com.elnetra.work.util.StringUtils;

import app.common.request.RxSchedulers;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import io.reactivex.Flowable;

import java.util.List;

public class QualityClassifyView extends LinearLayout {
  private EditText titleInput;
  private EditText projectInput;
  private RelativeLayout classifyLayout;
  private TextView classifyView;
  private RelativeLayout classifyChildLayout;
  private TextView classifyChildView;
  private RelativeLayout classifyContentLayout;
  private TextView classifyContentView;

  /**
   * The current pick per level, null until chosen or after a higher-level pick clears it.
   * showChildPicker needs classify set and showContentPicker needs classifyChild set, because
   * their queries read the parent's id.
   */
  private QualityTypeTable classify;
  private QualityTypeTable classifyChild;
  private QualityTypeTable classifyContent;

  public QualityClassifyView(Context context) {
    this(context, null);
  }

  public QualityClassifyView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public QualityClassifyView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Inflating with attach true makes the layout's views children of this LinearLayout, so
    // findViewById below can find them.
    LayoutInflater.from(context).inflate(R.layout.skill_create_head_view, this, true);
    titleInput = findViewById(R.id.create_title);
    projectInput = findViewById(R.id.skill_project_title);
    classifyLayout = findViewById(R.id.skill_classify_layout);
    TextView classifyTitleView = findViewById(R.id.skill_classify_title);
    classifyView = findViewById(R.id.skill_classify);
    classifyChildLayout = findViewById(R.id.skill_classify_child_layout);
    TextView classifyChildTitleView = findViewById(R.id.skill_classify_child_title);
    classifyChildView = findViewById(R.id.skill_classify_child);
    classifyContentLayout = findViewById(R.id.skill_classify_content_layout);
    TextView classifyContentTitleView = findViewById(R.id.skill_classify_content_title);
    classifyContentView = findViewById(R.id.skill_classify_content);

    classifyLayout.setOnClickListener(v -> {
      showClassifyPicker();
    });
    classifyChildLayout.setOnClickListener(v -> {
      showChildPicker();
    });
    classifyContentLayout.setOnClickListener(v -> {
      showContentPicker();
    });
  }

  /**
   * Runs after a top-level pick. When the new parent has exactly one child and that child's name
   * is empty, the child is selected automatically and its row hidden, and the content row is shown
   * directly. In every other case nothing changes, leaving the child row for the user to pick.
   */
  private void loadChildClassify() {
    Flowable.fromCallable(() -> {
      return SQLite.select()
          .from(QualityTypeTable.class)
          .where(QualityTypeTable_Table.fatherid.eq(classify.getId()))
          .queryList();
    }).compose(RxSchedulers.applySchedulers()).subscribe((List<QualityTypeTable> tableEntities) -> {
      if (tableEntities.size() == 1) {
        QualityTypeTable table = tableEntities.get(0);
        if (StringUtils.isEmpty(table.getName())) {
          classifyChildLayout.setVisibility(GONE);
          classifyChild = table;
          classifyChildView.setText(classifyChild.toString());
          classifyContent = null;
          classifyContentView.setText("");
          classifyContentLayout.setVisibility(VISIBLE);
          return;
        }
      }
    }, throwable -> {

    });
  }

  /**
   * An empty top-level result is filtered out, so no dialog appears when the table has no root
   * categories.
   */
  private void showClassifyPicker() {
    Flowable.fromCallable(() -> {
      return SQLite.select()
          .from(QualityTypeTable.class)
          .where(QualityTypeTable_Table.fatherid.eq(0))
          .queryList();
    }).compose(RxSchedulers.applySchedulers())
        .filter(tableEntities -> tableEntities.size() > 0)
        .subscribe((List<QualityTypeTable> tableEntities) -> {
          ListDialog.Builder builder = new ListDialog.Builder(getContext());
          builder.setItems(tableEntities);
          // A top-level pick resets both lower levels, shows the child row and hides the content
          // row until a child is picked. It then checks for the single-unnamed-child case.
          builder.setListener((item, index) -> {
            classify = (QualityTypeTable) item;
            classifyView.setText(classify.toString());
            classifyChild = null;
            classifyContent = null;
            classifyChildView.setText("");
            classifyChildLayout.setVisibility(VISIBLE);
            classifyContentLayout.setVisibility(GONE);
           loadChildClassify();
          });
          builder.show();
        }, throwable -> {
          throwable.printStackTrace();
        });
  }

  private void showChildPicker() {
    Flowable.fromCallable(() -> {
      return SQLite.select()
          .from(QualityTypeTable.class)
          .where(QualityTypeTable_Table.fatherid.eq(classify.getId()))
          .queryList();
    }).compose(RxSchedulers.applySchedulers())
        .subscribe((List<QualityTypeTable> tableEntities) -> {
          ListDialog.Builder builder = new ListDialog.Builder(getContext());
          builder.setItems(tableEntities);
          // Picking a child clears the content pick and reveals the content row.
          builder.setListener((item, index) -> {
            classifyChild = (QualityTypeTable) item;
            classifyChildView.setText(classifyChild.toString());
            classifyContent = null;
            classifyContentView.setText("");
            classifyContentLayout.setVisibility(VISIBLE);
          });
          builder.show();
        }, throwable -> {
          throwable.printStackTrace();
        });
  }


  private void showContentPicker() {
    Flowable.fromCallable(() -> {
      return SQLite.select()
          .from(QualityTypeTable.class)
          .where(QualityTypeTable_Table.fatherid.eq(classifyChild.getId()))
          .queryList();
    }).compose(RxSchedulers.applySchedulers())
        .subscribe((List<QualityTypeTable> tableEntities) -> {
          ListDialog.Builder builder = new ListDialog.Builder(getContext());
          builder.setItems(tableEntities);
          builder.setListener((item, index) -> {
            classifyContent = (QualityTypeTable) item;
            classifyContentView.setText(classifyContent.toString());
          });
          builder.show();
        }, throwable -> {
          throwable.printStackTrace();
        });
  }


  /**
   * The getters return ids as strings, for example id 15 gives "15", and null for a level with no
   * pick.
   */
  public String getClassify() {
    return classify == null ? null : String.valueOf(classify.getId());
  }

  public String getClassifyChild() {
    return classifyChild == null ? null : String.valueOf(classifyChild.getId());
  }

  public String getClassifyContent() {
    return classifyContent == null ? null : String.valueOf(classifyContent.getId());
  }

  public String getProjectName() {
    return projectInput.getText().toString();
  }

  public String getTitle() {
    return titleInput.getText().toString();
  }

  /**
   * Rebuilds the three levels as detached QualityTypeTable objects holding only a name and an id,
   * so the getters return the entity's specialtyid, subunitid and branchid. All three rows are
   * made visible first. The child row is then hidden when its name is empty, as loadChildClassify
   * does for an unnamed child.
   */
  public void setQualityDetail(QualityDetailEntity skillDetail) {
    classifyLayout.setVisibility(VISIBLE);
    classifyChildLayout.setVisibility(VISIBLE);
    classifyContentLayout.setVisibility(VISIBLE);
    titleInput.setText(skillDetail.getQualityTitle());
    projectInput.setText(skillDetail.getQualityProject());
    classify = new QualityTypeTable();
    classify.setName(skillDetail.getSkillName());
    classify.setId(skillDetail.getSpecialtyid());
    classifyView.setText(skillDetail.getSkillName());
    classifyChild = new QualityTypeTable();
    classifyChild.setName(skillDetail.getSkillChild());
    classifyChild.setId(skillDetail.getSubunitid());
    if (StringUtils.isEmpty(skillDetail.getSkillChild())) {
      classifyChildLayout.setVisibility(GONE);
    }
    classifyChildView.setText(skillDetail.getSkillChild());
    classifyContent = new QualityTypeTable();
    classifyContent.setName(skillDetail.getSkillChildContent());
    classifyContent.setId(skillDetail.getBranchid());
    classifyContentView.setText(skillDetail.getSkillChildContent());
  }
}
